// Stand-in for Minecraft's zip pack: lists its files by pack type and namespace.
package net.minecraft.server.packs;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.BiConsumer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import net.minecraft.resources.Identifier;

public class FilePackResources {

    private final ZipFile zip;

    public FilePackResources(ZipFile zip) { this.zip = zip; }

    public Set<String> getNamespaces(PackType type) {
        Set<String> namespaces = new TreeSet<>();
        for (ZipEntry entry : Collections.list(zip.entries())) {
            String[] parts = entry.getName().split("/");
            if (parts.length > 2 && parts[0].equals(type.directory)) namespaces.add(parts[1]);
        }
        return namespaces;
    }

    /** Hands each file under {@code <type>/<namespace>/<path>/} on with its text, as an id within the namespace. */
    public void listResources(PackType type, String namespace, String path, BiConsumer<Identifier, String> output) throws IOException {
        String root = type.directory + "/" + namespace + "/";
        for (ZipEntry entry : Collections.list(zip.entries())) {
            if (entry.isDirectory() || !entry.getName().startsWith(root + path + "/")) continue;
            Identifier id = Identifier.tryBuild(namespace, entry.getName().substring(root.length()));
            if (id == null) continue;
            try (InputStream in = zip.getInputStream(entry)) {
                output.accept(id, new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        }
    }
}
