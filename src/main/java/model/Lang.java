package model;

/**
 * Languages of the weather service; code is the value of its "lang" request parameter.
 */
public enum Lang {
    ZH_HANS("zh"), ZH_HANT("zh-hant"), EN("en"), DE("de"), ES("es"), FR("fr"), IT("it"), JA("ja"),
    KO("ko"), RU("ru"), HI("hi"), TH("th"), AR("ar"), PT("pt"), BN("bn"), MS("ms"), NL("nl"),
    EL("el"), LA("la"), SV("sv"), ID("id"), PL("pl"), TR("tr"), CS("cs"), ET("et"), VI("vi"),
    FIL("fil"), FI("fi"), HE("he"), IS("is"), NB("nb");

    public final String code;

    Lang(String code) {
        this.code = code;
    }
}
