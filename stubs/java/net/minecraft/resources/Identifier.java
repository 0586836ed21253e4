// Stand-in for Minecraft's resource identifier.
package net.minecraft.resources;

public record Identifier(String namespace, String path) {

    public static Identifier parse(String text) {
        int colon = text.indexOf(':');
        Identifier id = colon < 0 ? tryBuild("minecraft", text) : tryBuild(text.substring(0, colon), text.substring(colon + 1));
        if (id == null) throw new IllegalArgumentException("Invalid identifier: " + text);
        return id;
    }

    /** Null when the namespace or path holds a character that an identifier may not. */
    public static Identifier tryBuild(String namespace, String path) {
        return namespace.matches("[a-z0-9_.-]*") && path.matches("[a-z0-9_.\\-/]*") ? new Identifier(namespace, path) : null;
    }

    public String getPath() { return path; }

    @Override public String toString() { return namespace + ":" + path; }
}
