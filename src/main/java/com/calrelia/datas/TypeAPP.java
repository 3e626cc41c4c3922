/*
 * Links a package name to an integer type and an ordering value, with an optional Long id. equals
 * compares package name and type when given another TypeAPP, and package name alone when given a
 * MAPP. Any other case falls back to identity.
 */
package com.calrelia.datas;

import android.text.TextUtils;

public class TypeAPP {
    private Long id;
    private String packageName;
    private int type;
    /**
     * Holds the position of this entry within its type; nothing in this class reads it.
     */
    private int order;// 顺序

    public TypeAPP(Long id, String packageName, int type, int order) {
        this.id = id;
        this.packageName = packageName;
        this.type = type;
        this.order = order;
    }

    public TypeAPP() {
    }

    @Override
    public boolean equals(Object obj) {
        if (obj != null) {

            if (obj instanceof TypeAPP) {
                TypeAPP typeAPP = (TypeAPP) obj;
                String p = typeAPP.packageName;
                // Once both package names are non-empty and match, the result is decided by type
                // alone and there is no identity fallback. For example, ("x", type 1) equals ("x",
                // type 1) but not ("x", type 2).
                if (!TextUtils.isEmpty(p) && !TextUtils.isEmpty(this.packageName)) {
                    if (this.packageName.equals(p)) {
                        return typeAPP.type == this.type;
                    }
                }
            } else if (obj instanceof MAPP) {
                // The MAPP branch ignores type, so a TypeAPP of any type equals a MAPP with the
                // same package name.
                String p = ((MAPP) obj).getPackageName();
                if (!TextUtils.isEmpty(p) && !TextUtils.isEmpty(this.packageName)) {
                    if (this.packageName.equals(p)) {
                        return true;
                    }
                }
            }
        }
        return super.equals(obj);
    }

    public Long getId() {
        return this.id;
    }

    public int getOrder() {
        return this.order;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public int getType() {
        return this.type;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setType(int type) {
        this.type = type;
    }

}
