// Stand-in for Blaze3D's Window; the component is named after its getter.
package com.mojang.blaze3d.platform;

public record Window(double getGuiScale) {
}
