package app.home;

import com.calrelia.datas.MDailyBean;
import com.google.gson.reflect.TypeToken;

// MDailyBean 是表示每日天气数据的类

// 这是一个空的类，不需要添加任何代码。
public final class WeatherTypeToken extends TypeToken<MDailyBean> {}
