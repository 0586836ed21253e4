// Stand-in for Minecraft's zip pack.
package net.minecraft.server.packs;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.function.BiConsumer;
import java.util.zip.*;

import net.minecraft.resources.Identifier;

public class FilePackResources {

    private final ZipFile zip;

    public FilePackResources(ZipFile zip) { this.zip = zip; }

    /** Hands on each file under {@code <type>/<namespace>/<path>/} with its text. */
    public void listResources(PackType type, String namespace, String path, BiConsumer<Identifier, String> output) throws IOException {
        String root = type.directory + "/" + namespace + "/";
        for (ZipEntry entry : Collections.list(zip.entries())) {
            if (entry.isDirectory() || !entry.getName().startsWith(root + path + "/")) continue;
            Identifier id = Identifier.tryBuild(namespace, entry.getName().substring(root.length()));
            if (id == null) continue;
            // Reads the whole file as UTF-8 text at once, where Minecraft hands on a stream
            // opener.
            try (InputStream in = zip.getInputStream(entry)) {
                output.accept(id, new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        }
    }
}
