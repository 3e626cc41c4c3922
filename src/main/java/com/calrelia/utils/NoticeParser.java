/*
 * Reads a notice from JSON object text into a header and a content string, each with a long show
 * time, which the getters return. Call parse first; each call resets every field, so the getters
 * reflect only the latest text.
 */
package com.calrelia.utils;

import android.text.TextUtils;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.StringReader;

/*
  notice解析器
 */
public class NoticeParser {
    private long contentShowTime ;
    private long headerShowTime;
    private String content;
    private String header;

    /**
     * Streams the top-level object key by key; any exception, such as malformed text or a value of
     * the wrong type, silently ends the loop and keeps the fields already read. Example:
     * {"header":"Hi","header_time":5,"x":1} gives header "Hi", header time 5, content "" and
     * content time 0.
     */
    public void parse(String respText) {
        // These defaults remain when the text is null or empty, or when a key is absent.
        contentShowTime = 0;
        headerShowTime = 0;
        content = "";
        header = "";
        if (!TextUtils.isEmpty(respText)) {
            StringReader respStringReader = new StringReader(respText);
            JsonReader respJsonReader = new JsonReader(respStringReader);
            try {
                respJsonReader.beginObject();
                while (respJsonReader.hasNext()) {
                    JsonToken token = respJsonReader.peek();
                    if (JsonToken.NAME.equals(token)) {
                        String fieldName = respJsonReader.nextName();
                        if ("header".equals(fieldName)) {
                            header = respJsonReader.nextString();
                        } else if("header_time".equals(fieldName)) {
                            headerShowTime = respJsonReader.nextLong();
                        } else if("content".equals(fieldName)) {
                            content = respJsonReader.nextString();
                        }else if("content_time".equals(fieldName)) {
                            contentShowTime = respJsonReader.nextLong();
                        } else {
                            // Unknown keys, nested objects and arrays included, are skipped whole
                            // so the next peek lands on a key.
                            respJsonReader.skipValue();
                        }
                    }
                }
            }
            catch(Exception e) {
            }
            finally {
                // Each close step has its own catch, so a failure in endObject after an early stop
                // still lets both readers close.
                try {
                    respJsonReader.endObject();
                }
                catch(Exception e) {
                }
                try {
                    respJsonReader.close();
                }
                catch(Exception e) {
                }
                try {
                    respStringReader.close();
                }
                catch(Exception e) {
                }
            }
        }
    }

    public String getContent() {
        return content;
    }

    public long getContentShowTime() {
        return contentShowTime;
    }

    public String getHeader() {
        return header;
    }

    public long getHeaderShowTime() {
        return headerShowTime;
    }
}
