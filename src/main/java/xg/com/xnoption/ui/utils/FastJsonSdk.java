/*
 * Thin static wrappers over fastjson's JSON class for parsing strings into beans, lists and maps
 * and for serializing objects, plus one serializer that drops empty fields.
 */
package xg.com.xnoption.ui.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.serializer.PropertyFilter;

import java.util.List;
import java.util.Map;

/**
 * @Description fastJson操作工具类
 */
public class FastJsonSdk {

    public static List<String> getStringList(String jsonData) {
        return JSON.parseArray(jsonData, String.class);
    }


    public static <T> T getJsonBean(String jsonData, Class<T> clazz) {
        return JSON.parseObject(jsonData, clazz);
    }

    public static String getJsonBeanString(Object object) {
        return JSON.toJSONString(object);
    }


    public static <T> List<T> getJsonBeanList(String jsonData, Class<T> clazz) {
        return JSON.parseArray(jsonData, clazz);
    }


    public static List<Map<String, Object>> getBeanMapList(String jsonDatas) throws Exception {
        // Expects a JSON array of objects; the anonymous TypeReference keeps the generic element
        // type for fastjson.
        return JSON.parseObject(jsonDatas, new TypeReference<List<Map<String, Object>>>() {
        });
    }


    /**
     * @param object 排除对象中null和0值以及saved字段
     */
    public static String toJsonString(Object object) {

        PropertyFilter profilter = new PropertyFilter() {

            @Override
            public boolean apply(Object object, String name, Object value) {
                // Only Integer zero is dropped; a Long 0 or a Double 0.0 is still written. For
                // example, fields a=0, b=null, saved=true, c=5 serialize as {"c":5}.
                if (value instanceof Integer && (Integer) value == 0) {
                    return false;
                }
                return !(value == null || "saved".equals(name));
            }
        };

        return JSON.toJSONString(object, profilter);
    }
}
