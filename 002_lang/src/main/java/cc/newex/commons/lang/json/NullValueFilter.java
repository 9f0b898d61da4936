/*
 * Supplies fastjson defaults for null bean properties so that the serialized field carries a value
 * instead of null. process looks up the getter named after the property and keeps only getters
 * declared directly in a class whose name contains the base package string. It then maps the
 * getter's return type to a default: the string "0" for numeric types, an empty array for List or
 * its supertypes, and an empty object otherwise. Any reflection failure is logged at debug level
 * and yields null.
 */
package cc.newex.commons.lang.json;

import com.alibaba.fastjson.serializer.ValueFilter;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 如果bean 的属性值为null：如果是int,long ,short，double,float等数字类型，默认为0;<br>
 * 如果是List或其父类型，默认为空数组；其他类型默认值为new Object();<br>
 * 如果getter不是在cc.newex包下的类中声明的，或者找不到getter，那么就为null
 */
public class NullValueFilter implements ValueFilter, Serializable {

  private static final Logger log = LoggerFactory.getLogger(NullValueFilter.class);
  private static final long serialVersionUID = 8207884298120684479L;

  /**
   * Keys are Class.getName() results, so boxed types use full names and primitives their keywords;
   * the value is the string "0", not a number, and boolean or char getters fall through to the
   * empty-object default.
   */
  private static final Map<String, String> TYPES_MAP = new HashMap<String, String>();
  private static final String BASE_PACKAGE = "cc.newex";
  private static final String OBJECT_TYPE_NAME = "java.lang.Object";

  static {
    TYPES_MAP.put("java.lang.Integer", "0");
    TYPES_MAP.put("java.lang.Double", "0");
    TYPES_MAP.put("java.lang.Float", "0");
    TYPES_MAP.put("java.lang.Long", "0");
    TYPES_MAP.put("java.lang.Short", "0");
    TYPES_MAP.put("java.lang.Byte", "0");
    TYPES_MAP.put("java.math.BigDecimal", "0");
    TYPES_MAP.put("java.math.BigInteger", "0");
    TYPES_MAP.put("int", "0");
    TYPES_MAP.put("double", "0");
    TYPES_MAP.put("long", "0");
    TYPES_MAP.put("short", "0");
    TYPES_MAP.put("byte", "0");
    TYPES_MAP.put("float", "0");
  }

  @Override
  public Object process(Object object, String name, Object value) {
    if (value != null) {
      return value;
    }
    try {
      final String getMethodName = this.getGetMethodNameByFieldName(name);

      if (StringUtils.isEmpty(getMethodName)) {
        return null;
      }
      // getDeclaredMethod searches only the runtime class itself, so a getter inherited from a
      // superclass throws NoSuchMethodException, which is caught below and gives null.
      final Method method = object.getClass().getDeclaredMethod(getMethodName);
      Class<?> clazz = method.getDeclaringClass();
      // This is a substring test, not a prefix test: any declaring class whose name contains the
      // package string passes.
      if (clazz != null && !StringUtils.contains(clazz.getName(), BASE_PACKAGE)) {
        return null;
      }
      if (TYPES_MAP.containsKey(method.getReturnType().getName())) {
        return TYPES_MAP.get(method.getReturnType().getName());
      }
      // isAssignableFrom(List.class) holds for List and its supertypes such as Collection or
      // Iterable, and also for Object, hence the explicit Object exclusion; the empty int array
      // serializes as [].
      if (method.getReturnType().isAssignableFrom(List.class) && !OBJECT_TYPE_NAME.equals(method.getReturnType().getName())) {
        return new int[0];
      }
      return new Object();
    } catch (Exception e) {
      // ignore.this exception mostly indicates that no getter was found
      log.debug("valueFilter exception", e);
    }
    return null;
  }

  private String getGetMethodNameByFieldName(String fieldName) {
    if (StringUtils.isEmpty(fieldName)) {
      return null;
    }
    final StringBuilder methodName = new StringBuilder("get");
    // For example "price" becomes "getPrice"; boolean-style "isX" getter names are never produced,
    // so such properties stay null.
    methodName.append(fieldName.substring(0, 1).toUpperCase(Locale.CHINA));
    if (fieldName.length() > 1) {
      methodName.append(fieldName.substring(1));
    }
    return methodName.toString();
  }

}
