// Stand-in for Distant Horizons' config converters.
package com.seibel.distanthorizons.core.config.file;

import java.util.HashMap;

public final class ConfigTypeConverters {

    /** A HashMap option is read from "{key=value,...}"; other options stay as they are. */
    public static Object attemptToConvertFromString(Class<?> clazz, Object value) {
        if (clazz != HashMap.class || !(value instanceof String text)) return value;
        HashMap<String, String> map = new HashMap<>();
        for (String entry : text.trim().replaceAll("^\\{|}$", "").split(",")) {
            int equals = entry.indexOf('=');
            if (equals < 0) throw new IllegalArgumentException("Map entry without '=': " + entry);
            map.put(entry.substring(0, equals).trim(), entry.substring(equals + 1).trim());
        }
        return map;
    }
}
