/*
 * Holds one user's stored sign-up for an activity, parsed from the activeEntryInfo response in
 * ActiveDetailPresenter.loadEntryInfo. It has only getters, so every value comes from the JSON.
 * Besides the fixed personal fields, it carries any attachments and a list of activity-specific
 * fields, each a name/value pair.
 */
package com.galvovex.product.activefaction.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 用户已提交的活动报名信息
 */
public class ActiveEntryInfoBean implements Serializable {
    private String id;
    private String realName;
    /**
     * sex and marry are integer codes from the server; their meaning is not defined in this class.
     */
    private int sex;
    /**
     * Age is kept as text, not a number.
     */
    private String age;
    private String phone;
    private String email;
    private String idcard;
    private int marry;
    private String address;
    private String community;
    private String friendName;
    private String remark;
    private ArrayList<Attachment> attachments;
    /**
     * One entry for each custom field the activity defined, in the order the server sends them.
     */
    private ArrayList<ExtActivity> extActivity;

    public String getId() {
        return id;
    }

    public String getRealName() {
        return realName;
    }

    public int getSex() {
        return sex;
    }

    public String getAge() {
        return age;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getIdcard() {
        return idcard;
    }

    public int getMarry() {
        return marry;
    }

    public String getAddress() {
        return address;
    }

    public String getCommunity() {
        return community;
    }

    public String getFriendName() {
        return friendName;
    }

    public String getRemark() {
        return remark;
    }

    public ArrayList<Attachment> getAttachments() {
        return attachments;
    }

    public ArrayList<ExtActivity> getExtActivity() {
        return extActivity;
    }

    /**
     * 报名时上传的附件
     */
    public static class Attachment implements Serializable {
    }

    /**
     * 活动自定义的报名字段：id 为字段名，value 为填写的值
     */
    public static class ExtActivity implements Serializable {
        /**
         * Key that pairs this value with the field's definition.
         */
        private String id;
        private String value;

        public String getId() {
            return id;
        }

        public String getValue() {
            return value;
        }
    }
}
