/*
 * Builds two Gson objects and prints the second before and after copying every top-level property
 * of the first into it. Keys present in both take the first object's value, so obj2 ends with a as
 * 1, b as the nested object, c as the array, and d still 55555.
 */
package com.ixvelia.welmevel.web.test;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Set;

public class JsonCombineTest {

    public static void main(String[] args) {

        JsonObject obj1 = new JsonObject();

        obj1.addProperty("a", 1);

        JsonObject objB = new JsonObject();

        objB.addProperty("b", 1);

        obj1.add("b", objB);


        JsonArray jsonArray = new JsonArray();

        JsonObject objC = new JsonObject();

        objC.addProperty("c", 3);

        jsonArray.add(objC);

        obj1.add("c", jsonArray);


        System.out.println(obj1);


        JsonObject obj2 = new JsonObject();

        obj2.addProperty("a", 22222);
        obj2.addProperty("b", 33333);
        obj2.addProperty("c", 44444);
        obj2.addProperty("d", 55555);

        System.out.println(obj2);

        test(obj2, obj1);

        System.out.println(obj2);

    }

    /**
     * Shallow merge: each entry of b is added to a under the same key, replacing a's value; nested
     * objects are not merged key by key.
     */
    public static void test(JsonObject a, JsonObject b) {

        Set<Map.Entry<String, JsonElement>> set = b.entrySet();

        for (Map.Entry<String, JsonElement> item : set) {

            a.add(item.getKey(), item.getValue());
        }

    }
}
