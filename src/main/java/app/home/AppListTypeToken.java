package app.home;

import com.calrelia.datas.MAPP;
import com.google.gson.reflect.TypeToken;

import java.util.List;

// AppListTypeToken 是一个专用类，用于帮助 Gson 在将 JSON 解析为 MAPP 对象列表时，
// 正确地处理泛型类型信息。在 Java 中，由于类型擦除的存在，泛型信息在运行时是不可用的，
// 因此如果不使用 TypeToken，Gson 不能准确地解析 List<MAPP> 类型的 JSON 字符串。
// 在 Java 中，类型擦除是指在编译后，泛型类型信息不会被保留下来，也就是说，泛型类型的具体类型在运行时会被替换为它们的边界或 Object 类型。
// 这样的类型擦除使得在运行时无法直接获取泛型参数的类型信息。

public final class AppListTypeToken extends TypeToken<List<MAPP>> {

    // 这是一个空的类，不需要添加任何代码。
}
// TypeToken 是 Gson 提供的一个工具类，用来解决泛型类型在运行时的问题。
