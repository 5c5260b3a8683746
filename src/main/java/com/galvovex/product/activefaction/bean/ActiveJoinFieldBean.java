/*
 * Holds one activity's participant field settings. It pairs the activity id and the user code with
 * an isneed string that marks a field as required. It also defines the keys used for entry fields,
 * including two extension fields. objectFromData builds an instance from JSON.
 */
package com.galvovex.product.activefaction.bean;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * 活动的参与者字段以及是否必填字段
 */
public class ActiveJoinFieldBean implements Serializable {

    private String id;// （活动id）
    private String code;// （用户code）

    /** 真实姓名 */
    public static final String ENTRY_USERNAME = "entry_realName";
    /** 电子邮箱 */
    public static final String ENTRY_EMAIL = "entry_email";
    /** 备注 */
    public static final String ENTRY_REMARK = "entry_remark";
    /** 身份证 */
    public static final String ENTRY_IDCARD = "entry_idcard";
    /** 联系地址 */
    public static final String ENTRY_ADDRESS = "entry_address";
    /** 联系电话 */
    public static final String ENTRY_PHONE = "entry_phone";
    /** 年龄 */
    public static final String ENTRY_AGE = "entry_age";
    /** 朋友姓名 */
    public static final String ENTRY_FRIENDNAME = "entry_friendName";
    /** 性别 */
    public static final String ENTRY_SEX = "entry_sex";
    /** 是否已婚 */
    public static final String ENTRY_MARRY = "entry_marry";
    /** 通讯地址 */
    public static final String ENTRY_COMMUNITY = "entry_community";
    /** 图片上传 */
    public static final String ENTRY_UPLOAD = "entry_upload";

    /** 第一个扩展字段 */
    public static final String ENTRY_EXT1 = "extActivity1";
    /** 第二个扩展字段 */
    public static final String ENTRY_EXT2 = "extActivity2";

    private String isneed;// （字段是否必填）

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getIsneed() {
        return isneed;
    }

    public void setIsneed(String isneed) {
        this.isneed = isneed;
    }

    /**
     * Creates a new Gson on each call and maps the JSON keys id, code and isneed onto the private
     * fields. Gson skips the static key constants, and malformed JSON makes fromJson throw.
     */
    public static ActiveJoinFieldBean objectFromData(String str) {

        return new Gson().fromJson(str, ActiveJoinFieldBean.class);
    }
}
