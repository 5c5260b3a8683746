/*
 * Groups the member module's EventBus payloads: the outer class for login-screen prompts, plus
 * nested classes for login state, columns, list scrolling, red dots, registration, phone checks,
 * password and SMS results. Most are holders whose public fields the constructor fills, and the
 * empty ones signal only through their type. The outer class differs: its constructor writes
 * static fields, so all its instances share one code and message and the latest construction wins.
 */
package com.galvovex.product.memberCenter.event;

import com.galvovex.product.bean.Column;
import com.galvovex.product.memberCenter.beans.Account;

/**
 * 会员相关的 EventBus 事件。MemberEvent 本身是登录界面的提示（code 和 message 是静态的，收到的一方读类上的值），
 * 其余是各界面收发的内部类
 */
public class MemberEvent {

    /**
     * Static, so constructing any MemberEvent overwrites the values seen through every earlier
     * instance; receivers must read them before another one is created.
     */
    public static int code;
    public static String message;

    /**
     * Assigns to the class-level fields, not the instance: new MemberEvent(1, "a") followed by new
     * MemberEvent(2, "b") leaves code 2 and message "b" for both objects.
     */
    public MemberEvent(int code, String message) {
        MemberEvent.code = code;
        MemberEvent.message = message;
    }

    /** 登录信息变了（null 为退出），粘性发送 */
    public static class LoginInfoEvent {
        public Account account;

        public LoginInfoEvent(Account account) {
            this.account = account;
        }
    }

    /** 点赞数变了：status 为点赞数，userId 为当前用户 */
    public static class LoginInfoEvent2 {
        public int status;
        /**
         * Not set by the constructor, so it stays null unless the sender assigns it after
         * construction.
         */
        public String userId;

        public LoginInfoEvent2(int status) {
            this.status = status;
        }
    }

    /** 登录界面关闭 */
    public static class LogoutEvent {
    }

    /** 已退出登录 */
    public static class LogoutEvent2 {
    }

    /** 切换城市后选中的栏目 */
    public static class ColumnSelectedEvent {
        public Column column;

        public ColumnSelectedEvent(Column column) {
            this.column = column;
        }
    }

    /** 栏目管理弹窗打开（true）或关闭（false） */
    public static class ColumnStateEvent {
        public boolean opened;

        public ColumnStateEvent(boolean opened) {
            this.opened = opened;
        }
    }

    /** 关注状态变了的作者 id */
    public static class DetailFollowEvent {
        public int id;

        public DetailFollowEvent(int id) {
            this.id = id;
        }
    }

    /**
     * Carries no data; subscribers react only to the event's type.
     */
    public static class DownloadEvent {
    }

    public static class DrawerLayoutEvent {
    }

    public static class ListToTopEvent {
    }

    /** 列表回到顶部，target 为栏目 */
    public static class ListViewToTopEvent {
        public String target;

        public ListViewToTopEvent(String target) {
            this.target = target;
        }
    }

    /** 栏目红点变了（首页、侧栏；会员中心订阅的 RedDotEvent 也收到） */
    public static class RedDocEvent extends RedDotEvent {
    }

    /**
     * RedDocEvent extends this class, so with EventBus's default event inheritance, subscribers to
     * RedDotEvent also receive RedDocEvent.
     */
    public static class RedDotEvent {
    }

    /**
     * Not related to RedDotEvent by inheritance, so posting it does not reach RedDotEvent
     * subscribers.
     */
    public static class RedDotRefreshEvent {
    }

    /** 注册界面的提示 */
    public static class Message {
        public int code;
        public String message;

        public Message(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }

    /** 验证手机号界面的提示 */
    public static class MessageEvent {
        public int type;
        public String message;

        public MessageEvent(int type, String message) {
            this.type = type;
            this.message = message;
        }
    }

    /** 找回密码界面的提示 */
    public static class ResultEvent {
        public int code;
        public String message;

        public ResultEvent(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }

    /** 修改密码的结果 */
    public static class PasswordResultEvent {
        public boolean success;
        public String message;

        public PasswordResultEvent(boolean success, String message) {
            this.success = success;
            this.message = message;
        }
    }

    /** 绑定手机号界面的提示；绑定成功时带新手机号 */
    public static class PhoneBindEvent {
        public int type;
        public String message;
        public String phone;

        /**
         * Leaves phone null; use the three-argument form when a number must travel with the event.
         */
        public PhoneBindEvent(int type, String message) {
            this.type = type;
            this.message = message;
        }

        /**
         * Delegates to the two-argument constructor first, then adds the phone.
         */
        public PhoneBindEvent(int type, String message, String phone) {
            this(type, message);
            this.phone = phone;
        }
    }

    /** 短信验证码的结果（注册界面）：SMSSDK 的 event、result、data */
    public static class Result {
        public int eventType;
        public int resultCode;
        /**
         * Typed as Object, so receivers must cast it according to eventType and resultCode.
         */
        public Object data;

        public Result(int eventType, int resultCode, Object data) {
            this.eventType = eventType;
            this.resultCode = resultCode;
            this.data = data;
        }
    }

    /** 短信验证码的结果（验证手机号界面） */
    public static class SmsResultEvent {
        public int eventType;
        public int result;
        public Object data;

        public SmsResultEvent(int eventType, int result, Object data) {
            this.eventType = eventType;
            this.result = result;
            this.data = data;
        }
    }

    /** 短信验证码的结果（找回密码界面） */
    public static class SmsResultEvent2 {
        /**
         * Named event rather than eventType, unlike the other SMS result classes, so subscribers
         * must read this field name.
         */
        public int event;
        public int result;
        public Object data;

        public SmsResultEvent2(int event, int result, Object data) {
            this.event = event;
            this.result = result;
            this.data = data;
        }
    }
}
