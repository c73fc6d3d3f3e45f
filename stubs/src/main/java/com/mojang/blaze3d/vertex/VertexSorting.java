// Stand-in for Blaze3D's VertexSorting.
package com.mojang.blaze3d.vertex;

public interface VertexSorting {
    VertexSorting ORTHOGRAPHIC_Z = new VertexSorting() {
    };
}
