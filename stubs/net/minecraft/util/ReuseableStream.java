// Stand-in for Minecraft's net.minecraft.util.ReuseableStream.
package net.minecraft.util;

import java.util.List;
import java.util.stream.*;

public class ReuseableStream<T> {
    private final List<T> items;

    public ReuseableStream(Stream<T> stream) {
        // Reads the whole stream now, unlike Minecraft, which reads it lazily.
        items = stream.collect(Collectors.toList());
    }

    public Stream<T> createStream() {
        return items.stream();
    }
}
