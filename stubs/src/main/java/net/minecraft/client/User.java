// Stand-in for Minecraft's User; the components are named after its getters.
package net.minecraft.client;

import java.util.*;

public record User(String getName, UUID getProfileId) {
}
