package com.zalnerex.response.util;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * greenDAO converter that stores a string list as one comma-joined column.
 */
public class StringConverter implements PropertyConverter<List<String>, String> {

    @Override
    public List<String> convertToEntityProperty(String databaseValue) {
        AppMethodBeat.i(12592);
        if (databaseValue == null) {
            AppMethodBeat.o(12592);
            return null;
        } else {
            // Arrays.asList is fixed-size, so callers cannot add to or remove from the loaded
            // list. An empty value is an empty list.
            List<String> images = Arrays.asList(databaseValue.isEmpty() ? new String[0] : databaseValue.split(","));
            AppMethodBeat.o(12592);
            return images;
        }
    }

    @Override
    public String convertToDatabaseValue(List<String> entityProperty) {
        AppMethodBeat.i(12597);
        if (entityProperty == null) {
            AppMethodBeat.o(12597);
            return null;
        } else {
            StringBuilder sb = new StringBuilder();
            // Every element gets a trailing comma, so ["a","b"] stores "a,b,". split drops
            // trailing empties and reads it back as [a, b]. An empty list stores "", which reads
            // back as [].
            for (String link : entityProperty) {
                sb.append(link);
                sb.append(",");
            }
            String s = sb.toString();
            AppMethodBeat.o(12597);
            return s;
        }
    }
}
