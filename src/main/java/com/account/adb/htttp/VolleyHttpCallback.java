/*
 * Parses JSON responses into the type argument that a concrete subclass gives this callback, and
 * reports results through onSuccess or onFailure. parseResponse and parseResponses both get that
 * type from getSuperclassTypeParameter, which reads the generic superclass of the runtime class.
 * They therefore need a direct subclass that names a concrete T, such as new
 * VolleyHttpCallback<User>(){}. getObjectList takes the element class as an argument instead.
 */
package com.account.adb.htttp;

import com.account.adb.util.HCLogUtil;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public abstract class VolleyHttpCallback<T> {

    public abstract void onSuccess(T data);

    public abstract void onFailure(String error);

    public T parseResponse(String rawJsonData) throws Throwable {
        Type type = getSuperclassTypeParameter(getClass());
        HCLogUtil.d("zluo", "parseResponse:" + type);
        HCLogUtil.d("zluo", "rawJsonData:" + rawJsonData);
        Gson gson = new Gson();
        T dataObj = gson.fromJson(rawJsonData, type);
        HCLogUtil.d("zluo", "data:" + dataObj);
        return dataObj;
    }

    public List<T> parseResponses(String rawJsonData) throws Throwable {
        Type type = getSuperclassTypeParameter(getClass());
        HCLogUtil.d("zluo", "parseResponse:" + type);
        HCLogUtil.d("zluo", "rawJsonData:" + rawJsonData);
        Gson gson = new Gson();
        // Wrapping T in List<T> tells Gson to build each element as T, not as a generic map.
        return gson.fromJson(rawJsonData, TypeToken.getParameterized(List.class, type).getType());
    }

    /**
     * This method's own T hides the class's T. Any parse failure, including input that is not a
     * JSON array, is caught, and the elements added before it are returned, which may be an empty
     * list.
     */
    public <T> List<T> getObjectList(String rawJsonData, Class<T> classT) {
        List<T> data = new ArrayList<>();
        try {
            Gson gson = new Gson();
            JsonArray array = new JsonParser().parse(rawJsonData).getAsJsonArray();
            for (JsonElement elem : array) {
                data.add(gson.fromJson(elem, classT));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return data;
    }

    public Type getSuperclassTypeParameter(Class<?> subclass) {
        Type superclass = subclass.getGenericSuperclass();
        HCLogUtil.d("zluo", "getSuperclassTypeParameter:" + superclass.toString());
        // A plain Class here means the subclass named no type argument, so there is no T to read.
        if (superclass instanceof Class) {
            throw new RuntimeException("貌似类型不匹配啊");
        } else {
            ParameterizedType parameterized = (ParameterizedType) superclass;
            HCLogUtil.d("zluo", "getSuperclassTypeParameter:" + parameterized);
            HCLogUtil.d("zluo", "getSuperclassTypeParameter:" + parameterized.getActualTypeArguments()[0]);
            return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
        }
    }
}
