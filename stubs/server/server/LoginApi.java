/* Stand-in for the app's API server: /App/Login/* (SMS codes, register, log in, third-party log in). */
package server;

final class LoginApi {
    private LoginApi() {
    }

    /** The user as UserBean reads it (never the password). */
    static Rec userBean(Rec u) {
        return u.copy("user_id", "token", "username", "img", "sex", "grade", "phone", "hx_username", "hx_password", "alias", "type").with("id", u.s("user_id"));
    }

    static void routes() {
        // mobile, type: 1 register (number must be new), 2 bind a third-party account, 5 bind a phone (number must be free)
        Server.on("/App/Login/sendSMS", false, r -> {
            String phone = r.need("mobile");
            if (!phone.matches("1\\d{10}")) throw Req.fail("手机号格式不正确");
            String type = r.s("type");
            if (("1".equals(type) || "5".equals(type)) && r.store.userByPhone(phone) != null) throw Req.fail("该手机号已注册");
            r.store.sendSms(phone);
            return "验证码已发送";
        });
        Server.on("/App/Login/register_new", false, r -> {
            String phone = r.need("phone"), code = r.need("yzm"), pwd = r.need("pwd");
            if (r.store.userByPhone(phone) != null) throw Req.fail("该手机号已注册");
            if (!r.store.takeSms(phone, code)) throw Req.fail("验证码错误");
            Rec u = r.store.newUser(Rec.of("phone", phone, "pwd", pwd, "log", r.s("log"), "lag", r.s("lag")));
            r.store.login(u);
            return userBean(u);
        });
        Server.on("/App/Login/login", false, r -> {
            Rec u = r.store.userByPhone(r.need("phone"));
            if (u == null || u.s("pwd").isEmpty() || !u.is("pwd", r.need("pwd"))) throw Req.fail("手机号或密码错误");
            r.store.login(u);
            return userBean(u);
        });
        // state: 1 WeChat, 2 QQ, 3 Weibo; a new openid gets a new account
        Server.on("/App/Login/third_login", false, r -> {
            String key = "openid" + r.need("state"), openid = r.need("openid");
            Rec u = r.store.find("users", key, openid);
            if (u == null) u = r.store.newUser(Rec.of(key, openid, "log", r.s("log"), "lag", r.s("lag")));
            r.store.login(u);
            return userBean(u);
        });
        // phone + SMS code (sendSMS type 2) joins the third-party account to the phone's account
        Server.on("/App/Login/three_login", false, r -> {
            String phone = r.need("phone"), key = "openid" + r.need("state"), openid = r.need("openid");
            if (!r.store.takeSms(phone, r.need("yzm"))) throw Req.fail("验证码错误");
            Rec u = r.store.userByPhone(phone);
            if (u == null) u = r.store.newUser(Rec.of("phone", phone));
            for (Rec o : r.store.where("users", key, openid)) o.remove(key);
            u.with(key, openid, "log", r.s("log"), "lag", r.s("lag"));
            if (!r.s("unionid").isEmpty()) u.put("unionid", r.s("unionid"));
            r.store.login(u);
            return userBean(u);
        });
    }
}
