/*
 * Part of the stand-in backend server (see StubServer): the app's HttpResult envelope,
 * {"code": 0 on success, "msg": ..., "data": ...}; data is left out when there is none.
 */
package stubserver;

final class Envelope {

    static final int OK = 0;
    static final int FAILED = 1;
    static final int NOT_LOGGED_IN = 401;

    final int code;
    final String msg;
    final Object data;

    private Envelope(int code, String msg, Object data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    static Envelope ok(Object data) {
        return new Envelope(OK, "成功", data);
    }

    static Envelope ok(String msg, Object data) {
        return new Envelope(OK, msg, data);
    }

    static Envelope fail(String msg) {
        return new Envelope(FAILED, msg, null);
    }

    static Envelope notLoggedIn() {
        return new Envelope(NOT_LOGGED_IN, "未登录", null);
    }
}
