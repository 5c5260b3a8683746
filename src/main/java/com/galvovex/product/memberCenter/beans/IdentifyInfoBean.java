/*
 * Serializable wrapper holding one nested CertificationMark, which carries three integer codes
 * about a user's membership, applicant status and certification. Every field is private and has
 * only a getter, so callers can read the values but not change them.
 */
package com.galvovex.product.memberCenter.beans;

import java.io.Serializable;

/**
 * 用户认证信息
 */
public class IdentifyInfoBean implements Serializable {

    private CertificationMark data;

    public CertificationMark getData() {
        return data;
    }

    public static class CertificationMark implements Serializable {
        /** 会员类型：1 已申请，2、3 已认证 */
        private int mMemType;
        /** 1 申请中时为 3 表示审核未通过 */
        private int userType;
        /** 0 未认证，1 已认证 */
        private int certificationMark;

        /**
         * The getter keeps the field's lowercase m prefix, so callers must spell it getmMemType
         * exactly.
         */
        public int getmMemType() {
            return mMemType;
        }

        public int getUserType() {
            return userType;
        }

        public int getCertificationMark() {
            return certificationMark;
        }
    }
}
