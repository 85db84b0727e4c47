/*
 * Checks by reflection that every field of each nested class of R holds an id whose top byte is
 * 0x7f, that all fields of one class share a second byte no other class uses, and that no id
 * repeats.
 */
package com.privivel.privivel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;

public class RTest {
    @Test
    public void everyIdIsAppIdOfItsTypeAndUnique() throws IllegalAccessException {
        Map<Integer, String> typeOwners = new HashMap<>();
        Map<Integer, String> idOwners = new HashMap<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            Integer typeByte = null;
            for (Field field : type.getDeclaredFields()) {
                String name = type.getSimpleName() + "." + field.getName();
                int id = field.getInt(null);
                // Bits 16 to 23 of the id, so 0x7f020001 gives 0x02.
                int idType = (id >>> 16) & 0xff;
                assertEquals(name + " is not an app id", 0x7f, id >>> 24);
                // The first field of a class fixes its type byte, and the check fails if another
                // class already claimed that byte.
                if (typeByte == null) {
                    typeByte = idType;
                    String other = typeOwners.put(typeByte, type.getSimpleName());
                    assertTrue(name + " has the type byte of " + other, other == null);
                }
                assertEquals(name + " has another type byte", (int) typeByte, idType);
                String twin = idOwners.put(id, name);
                assertTrue(name + " has the id of " + twin, twin == null);
            }
        }
        // A nested class with no fields never registers a type byte, so this check fails.
        assertEquals(R.class.getDeclaredClasses().length, typeOwners.size());
    }
}
