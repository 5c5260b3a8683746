/*
 * Login response model filled by Gson from a JSON string, where objectFromData parses the whole
 * object, including the nested member profile. Gson matches JSON keys to these field names, since
 * no names are overridden, and missing keys leave null, 0 or false. Both classes are Serializable,
 * so an account can go into a Bundle or Intent extra.
 */
package com.galvovex.product.memberCenter.beans;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * 登录账号：code 为 "1" 表示成功，member 是用户资料
 */
public class Account implements Serializable {

    /**
     * Kept as text; Gson also converts a numeric code in the JSON to a String, so comparisons must
     * use the string form.
     */
    private String code;
    private String msg;
    private MemberEntity member;
    /** 是否第三方登录 */
    private boolean isThirdPartyLogin;

    /**
     * Gson returns null for null or empty input and throws on malformed JSON, so callers get no
     * default account.
     */
    public static Account objectFromData(String str) {
        return new Gson().fromJson(str, Account.class);
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public MemberEntity getMember() {
        return member;
    }

    /**
     * Gson ignores getters, so the JSON key must be isThirdPartyLogin, the field name.
     */
    public boolean getIsThirdPartyLogin() {
        return isThirdPartyLogin;
    }

    /**
     * Profile of the logged-in member. Most fields have setters, but userid, email,
     * certificationTitle, score, the two counts and open have only getters, so only Gson sets
     * them.
     */
    public static class MemberEntity implements Serializable {
        /**
         * userid and uid are separate JSON keys, and each is filled only from its own key.
         */
        private String userid;
        private String uid;
        private String username;
        private String nickname;
        private String head;
        private String introduce;
        private String phone;
        private String email;
        private String sex;
        private String birthday;
        private String token;
        private String position;
        private String organization;
        private String certificationTitle;
        /**
         * The int fields default to 0 when their key is missing, and Gson fails on a non-numeric
         * value.
         */
        private int score;
        private int myFansCount;
        private int myFollowsCount;
        /** 是否已绑定（开通）手机账号 */
        private boolean open;
        /**
         * Parsed by Gson into the nested type's own fields, and null when the key is absent.
         */
        private IdentifyInfoBean.CertificationMark certInfo;

        public String getUserid() {
            return userid;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHead() {
            return head;
        }

        public void setHead(String head) {
            this.head = head;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getEmail() {
            return email;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getOrganization() {
            return organization;
        }

        public void setOrganization(String organization) {
            this.organization = organization;
        }

        public String getCertificationTitle() {
            return certificationTitle;
        }

        public int getScore() {
            return score;
        }

        public int getMyFansCount() {
            return myFansCount;
        }

        public int getMyFollowsCount() {
            return myFollowsCount;
        }

        /**
         * Gson reads the field, not this method, so the JSON key is open.
         */
        public boolean isOpen() {
            return open;
        }

        public IdentifyInfoBean.CertificationMark getCertInfo() {
            return certInfo;
        }

        public void setCertInfo(IdentifyInfoBean.CertificationMark certInfo) {
            this.certInfo = certInfo;
        }
    }
}
