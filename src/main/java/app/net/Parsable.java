/*
 * Contract for response types that build themselves from a JSON string.
 */
package app.net;

import org.json.JSONException;

/**
 * json 解析接口，实现了该接口表示有功能是将 json 转换为对应的 bean
 * ⚠️ 必须有无参构造方法，并实现 parse(String) 方法 ⚠️
 */
public interface Parsable {
    Parsable parse(String json) throws JSONException;
}
