// Stand-in for the app's backend: sign-in, tokens, 2FA, e-mail verification, accounts, subscribers and user data.
package ph.com.talribex.backendstub;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ph.com.talribex.backendstub.State.Otp;
import ph.com.talribex.backendstub.State.Session;
import ph.com.talribex.backendstub.State.Sim;
import ph.com.talribex.backendstub.State.User;

import static ph.com.talribex.backendstub.State.err;
import static ph.com.talribex.backendstub.State.m;
import static ph.com.talribex.backendstub.State.norm;
import static ph.com.talribex.backendstub.State.now;

/**
 * Registers the handlers for registration and PIN login, device challenges, token refresh and
 * logout, e-mail verification, account and subscriber creation, profile calls, and the forgot-PIN
 * and update-e-mail challenges. Each handler reads the State through b.state() when it runs, so
 * after /__test/reset it works on the new state. A login from an unseen device, or with a nonzero
 * mfa_channel, answers code 128 with a challenge id. VERIFY_CHALLENGE then remembers the device
 * and issues the session. Creating a user needs an OTP certificate for the number. ADD_ACCOUNT
 * must come before ADD_SUBSCRIBER, which grants the starter wallet and buckets only once.
 */
final class AuthUserRoutes {
    private AuthUserRoutes() {
    }

    /**
     * The paths of app.auth.AuthApiService are not in the app's code; these are the names the stand-in
     * serves (named like their siblings under api/v3/).
     */
    static final String REGISTER = "/api/v3/user/register";
    static final String VERIFY_CHALLENGE = "/api/v3/authorization/verify_challenge";
    static final String LOGIN_OTP = "/api/v3/authorization/get_otp_code";
    static final String CREATE_EMAIL_VERIFICATION = "/api/v3/user/create_email_verification";
    static final String VERIFY_EMAIL_VERIFICATION = "/api/v3/user/verify_email_verification";
    static final String ADD_ACCOUNT = "/api/v3/user/add_account";
    static final String ADD_SUBSCRIBER = "/api/v3/user/add_subscriber";
    static final String LOGOUT = "/api/v3/authorization/logout";

    /**
     * Each b.route call keys its handler by method and path in BackendStub's map, so registering
     * the same pair twice keeps only the later handler.
     */
    static void register(BackendStub b) {
        // register: registration when user_properties come with an OTP certificate of the number, else a PIN login.
        b.route("POST", REGISTER, r -> {
            State s = b.state();
            String msisdn = norm(r.need("login_id")), secret = r.need("login_secret"), device = r.str("device_id");
            Sim sim = s.sims.get(msisdn);
            // An unknown number fails with OSS_GOMO 18 before the user lookup, so even a new
            // registration needs a SIM from the state.
            if (sim == null) throw err(400, "OSS_GOMO", 18);
            // SIM states are checked before any PIN, so an expired, terminated, ported-out or
            // replacement number never counts a wrong try.
            simState(sim);
            User u = s.userByMsisdn(msisdn);
            JsonObject props = r.obj("user_properties");
            if (u == null) {
                if (props == null) throw err(400, "OSS_GOMO", 4);
                if (!s.certified(msisdn, r.str("otp_certificate"))) throw err(400, "USER", 3, "message", "otp_certificate of this number required");
                u = new User();
                u.id = "usr_" + State.hex(8);
                u.msisdn = msisdn;
                u.pin = secret;
                u.props = props;
                u.email = State.str(props, "email");
                u.created = now();
                u.devices.add(device);
                // Linking the SIM to the user here is what ADD_SUBSCRIBER later checks.
                sim.userId = u.id;
                s.users.put(u.id, u);
                // A fresh registration gets its session at once, with no device challenge. The
                // access token is sent twice, as access_token and as api_token.
                Session ses = s.issue(u, device);
                return m("module", "USER", "code", 0, "access_token", ses.access, "api_token", ses.access, "refresh_token", ses.refresh, "user_id", u.id);
            }
            // Sending user_properties for a number that already has a user is refused with 409
            // rather than treated as a login.
            if (props != null) throw err(409, "USER", 2, "message", "number already registered");
            // The fraud and deleted flags are checked only on this login path; the registration
            // branch has already returned.
            if ("fraud".equals(sim.flag)) throw err(403, "USER", 142);
            if ("deleted".equals(sim.flag)) throw err(403, "USER", 143);
            // The PIN is checked before the device, so a wrong PIN from a new device still counts
            // towards the lock.
            checkPin(s, u, secret);
            // mfa_channel defaults to 0 when absent. For example, a known device with channel 0
            // logs straight in, the same device with channel 2 gets a challenge, and any new
            // device gets one.
            int channel = r.num("mfa_channel", 0);
            if (!u.devices.contains(device) || channel != 0) {
                // A device not seen before proves itself with a code sent by SMS (channel 0) or e-mail (channel 2).
                Otp o = s.newOtp("login", u.id, State.LOGIN_OTP);
                o.channel = channel;
                o.data.addProperty("device_id", device);
                return m("module", "USER", "code", 128, "challenge_id", o.id, "encoded_email", s.mask(u.email));
            }
            Session ses = s.issue(u, device);
            return m("module", "USER", "code", 0, "access_token", ses.access, "refresh_token", ses.refresh, "user_id", u.id);
        });
        b.route("POST", VERIFY_CHALLENGE, r -> {
            State s = b.state();
            // The kind "login" and LOGIN_OTP match what newOtp was given in REGISTER.
            Otp o = s.verify(r.need("challenge_id"), "login", r.need("otp_code"), State.LOGIN_OTP);
            User u = s.users.get(o.subject);
            // The request's device_id wins; otherwise the device stored with the challenge is
            // used. Adding it means the next login from it skips the challenge.
            String device = r.str("device_id") != null ? r.str("device_id") : State.str(o.data, "device_id");
            u.devices.add(device);
            Session ses = s.issue(u, device);
            return m("access_token", ses.access, "refresh_token", ses.refresh, "user_id", u.id);
        });
        // Debug call: the code of any challenge, by its id.
        b.route("POST", LOGIN_OTP, r -> {
            // No session is asked for; an unknown otp_id gives OTP 11.
            Otp o = b.state().otps.get(r.need("otp_id"));
            if (o == null) throw err(400, "OTP", 11);
            return m("result", m("otp_code", o.code));
        });
        b.route("POST", "/api/v3/authorization/refresh_access_token", r -> {
            State s = b.state();
            String rt = r.need("refresh_token");
            // Sessions are searched one by one for the refresh token.
            Session old = s.sessions.values().stream().filter(x -> rt.equals(x.refresh)).findFirst().orElse(null);
            // The old session's expiry is not checked, so a refresh still works after
            // /__test/tokens/expire. A deleted user gives AUTHORIZATION 4.
            if (old == null || !s.users.containsKey(old.userId)) throw err(401, "AUTHORIZATION", 4);
            // The refresh token stays the same: the app stores only the new access token.
            s.sessions.remove(old.access);
            Session ses = s.issue(s.users.get(old.userId), old.deviceId);
            // issue makes a new session; copying old.refresh onto it keeps the token the app holds
            // usable for the next refresh.
            ses.refresh = old.refresh;
            return m("module", "AUTHORIZATION", "code", 0, "access_token", ses.access, "refresh_token", ses.refresh, "user_id", ses.userId);
        });
        b.route("POST", LOGOUT, r -> {
            State s = b.state();
            Session ses = s.session(r);
            // Only the caller's own session entry goes; other sessions of the same user stay.
            s.sessions.remove(ses.access);
            // now() is in milliseconds (checkPin sends lockedUntil - now() as remaining_time_ms),
            // so dividing by 1000 gives seconds.
            return m("request_id", State.rid(), "code", 0, "module", "AUTHORIZATION", "server_time", now() / 1000);
        });
        b.route("POST", CREATE_EMAIL_VERIFICATION, r -> {
            State s = b.state();
            User u = s.me(r);
            String email = r.need("identifier");
            if (!email.equalsIgnoreCase(u.email)) {
                u.email = email;
                u.emailVerified = false;
            }
            Otp o = s.newOtp("email", u.id, State.EMAIL_OTP);
            o.data.addProperty("email", email);
            return m("challenge_id", o.id);
        });
        b.route("POST", VERIFY_EMAIL_VERIFICATION, r -> {
            State s = b.state();
            Otp o = s.verify(r.need("challenge_id"), "email", r.need("otp_code"), State.EMAIL_OTP);
            User u = s.users.get(o.subject);
            // The flag is set only if the user's address still equals the one challenged. If a
            // later CREATE call changed it, the code is accepted and code 0 returned, but nothing
            // is verified.
            if (State.str(o.data, "email").equalsIgnoreCase(u.email)) u.emailVerified = true;
            return m("code", 0);
        });
        b.route("POST", ADD_ACCOUNT, r -> {
            User u = b.state().me(r);
            // The account id is made on the first call only, while accountProperties is replaced
            // on every call and becomes null when absent.
            if (u.accountId == null) u.accountId = "acc_" + State.hex(8);
            u.accountProps = r.obj("accountProperties");
            return m("account_id", u.accountId, "user_id", u.id);
        });
        b.route("POST", ADD_SUBSCRIBER, r -> {
            State s = b.state();
            User u = s.me(r);
            // ADD_ACCOUNT must have run first.
            if (u.accountId == null) throw err(400, "USER", 5, "message", "no account yet");
            JsonObject info = r.obj("subscriber_info");
            String msisdn = norm(info == null ? null : State.str(info, "msisdn"));
            Sim sim = s.sims.get(msisdn);
            // The number must be a SIM that registration linked to this same user.
            if (sim == null || !u.id.equals(sim.userId)) throw err(400, "OSS_GOMO", 18);
            // Only the first call grants the starter wallet, buckets and welcome message; later
            // calls return the same ids and grant nothing.
            if (u.subscriberId == null) {
                u.subscriberId = "sub_" + State.hex(8);
                u.subscriberCreated = now();
                u.wallet = s.tune.get("starter_wallet").getAsDouble();
                s.tune.getAsJsonArray("starter_buckets").forEach(e -> {
                    JsonObject g = e.getAsJsonObject();
                    s.addBucket(u, g.get("service_type").getAsInt(), g.get("type").getAsInt(), g.get("amount").getAsDouble(),
                            g.has("validity_days") ? g.get("validity_days").getAsLong() : null, State.str(g, "name"), null, null, null);
                });
                s.inbox(u, s.welcome, "welcome");
            }
            return m("subscriber_id", u.subscriberId, "account_id", u.accountId, "msisdn", u.msisdn, "user_id", u.id);
        });

        // ------------------------------------------------------------ UserApi
        b.route("POST", "/api/v3/user/get_user", r -> {
            User u = b.state().me(r);
            Map<String, Object> owned = new LinkedHashMap<>();
            // owned_resources maps each id to its type: account 2, subscriber 1. LinkedHashMap
            // keeps the account first.
            if (u.accountId != null) owned.put(u.accountId, 2);
            if (u.subscriberId != null) owned.put(u.subscriberId, 1);
            List<Object> ids = new ArrayList<>();
            ids.add(m("identifier_type", "msisdn", "identifier", u.msisdn, "verified", true));
            // The number is always listed as verified; the e-mail is listed only once set, with
            // its own flag.
            if (u.email != null) ids.add(m("identifier_type", "email", "identifier", u.email, "verified", u.emailVerified));
            JsonObject p = u.props;
            return m("user_info", m("user_id", u.id, "creds", List.of(m("id_type", "msisdn", "verified", true, "id", u.msisdn)),
                    "account_ids", u.accountId == null ? List.of() : List.of(u.accountId),
                    "properties", m("first_name", State.str(p, "first_name"), "last_name", State.str(p, "last_name"),
                            "nick_name", State.str(p, "nick_name"), "nationality", State.str(p, "nationality"),
                            "gender", State.str(p, "gender"), "birthday", p.has("birthday") && !p.get("birthday").isJsonNull() ? p.get("birthday").getAsLong() : null),
                    "owned_resources", owned, "notification_identifiers", ids, "flags", m("is_ekyc_completed", u.ekyc)));
        });
        b.route("POST", "/api/v3/user/update_info", r -> {
            User u = b.state().me(r);
            for (String k : List.of("first_name", "last_name", "nick_name", "nationality", "gender", "birthday")) {
                // Only these six fields are copied. An absent or null value keeps the old one, so
                // a field cannot be cleared.
                if (r.body.has(k) && !r.body.get(k).isJsonNull()) u.props.add(k, r.body.get(k));
            }
            return m("code", 0);
        });
        b.route("POST", "/api/v3/user/get_subscriber", r -> {
            User u = b.state().me(r);
            if (u.subscriberId == null) throw err(400, "USER", 6, "message", "no subscriber");
            // subscriberCreated is in milliseconds; it is sent in seconds.
            return m("subscriber_info", m("created", u.subscriberCreated / 1000));
        });
        // Both routes share notificationInfo, so either call can change the e-mail or the push
        // token.
        b.route("POST", "/api/v3/user/update_notification_info", r -> notificationInfo(b.state().me(r), r));
        b.route("POST", "/api/v3/user/update_push_token", r -> notificationInfo(b.state().me(r), r));
        b.route("POST", "/api/v3/user/update_secret", r -> {
            State s = b.state();
            User u = s.me(r);
            // A wrong current PIN counts towards the lock like a login, and a locked user gets
            // USER 102 here too.
            checkPin(s, u, r.need("current_secret"));
            String pin = r.need("new_secret");
            if (pin.equals(u.pin)) throw err(400, "USER", 30);
            u.pin = pin;
            return m("code", 0);
        });

        // ------------------------------------------------------------ forgot PIN and update-e-mail challenges
        b.route("POST", "/api/v3/user/create_challenge", r -> {
            State s = b.state();
            User u = s.userByMsisdn(r.need("msisdn"));
            if (u == null) throw err(400, "OSS_GOMO", 4);
            // This challenge needs no session; the user is found by number alone.
            return m("challenge_id", s.newOtp("forgot_pin", u.id, State.SIM_OTP).id);
        });
        b.route("POST", "/api/v3/user/verify_challenge", r -> {
            State s = b.state();
            String pin = r.need("new_secret");
            Otp pending = s.otps.get(r.need("challenge_id"));
            // The reused-PIN check runs before s.verify, so USER 30 comes before the code is
            // checked.
            if (pending != null && s.users.containsKey(pending.subject) && pin.equals(s.users.get(pending.subject).pin)) throw err(400, "USER", 30);
            Otp o = s.verify(r.need("challenge_id"), "forgot_pin", r.need("otp_code"), State.SIM_OTP);
            User u = s.users.get(o.subject);
            u.pin = pin;
            // A successful reset clears both the wrong-PIN count and any lock.
            u.wrongPins = 0;
            u.lockedUntil = 0;
            return m("code", 0);
        });
        b.route("POST", "/api/v3/otp/create_challenge", r -> {
            State s = b.state();
            User u = s.me(r);
            Otp o = s.newOtp("update_email", u.id, State.SIM_OTP);
            o.data.addProperty("identifier", r.str("identifier"));
            // expiration is sent in seconds.
            return m("challenge_id", o.id, "expiration", o.expires / 1000, "is_complete", false);
        });
        b.route("POST", "/api/v3/otp/verify_challenge", r -> {
            b.state().verify(r.need("challenge_id"), "update_email", r.need("otp_code"), State.SIM_OTP);
            return m("code", 0);
        });
    }

    /** Login errors that come from the SIM's state. */
    static void simState(Sim sim) {
        // Any other state, such as an active one, lets the login go on.
        switch (sim.state) {
            case "expired" -> throw err(400, "OSS_GOMO", 30);
            case "terminated" -> throw err(400, "OSS_GOMO", 45);
            case "ported_out" -> throw err(400, "USER", 28);
            case "replacement" -> throw err(400, "OSS_GOMO", 35);
            default -> { }
        }
    }

    /** Wrong PINs count down the tries left; the last one locks the number for lock_ms. */
    static void checkPin(State s, User u, String pin) {
        // The lock is checked first, so even the right PIN is refused until lockedUntil passes.
        if (u.lockedUntil > now()) throw err(403, "USER", 102, "remaining_time_ms", u.lockedUntil - now());
        if (pin.equals(u.pin)) {
            u.wrongPins = 0;
            return;
        }
        int max = (int) s.tune("pin_max_attempts");
        // With pin_max_attempts 3: the first wrong PIN sets wrongPins to 1 and answers 2 retries,
        // the second answers 1, and the third reaches 3, resets the count, locks for lock_ms and
        // answers 0.
        if (++u.wrongPins >= max) {
            u.wrongPins = 0;
            u.lockedUntil = now() + s.tune("lock_ms");
            throw err(400, "USER", 9, "remaining_retries", 0);
        }
        throw err(400, "USER", 9, "remaining_retries", max - u.wrongPins);
    }

    static Object notificationInfo(User u, BackendStub.Req r) {
        String type = r.str("notification_identifier_type"), id = r.str("notification_identifier");
        // The e-mail changes only for type "email" with a non-empty identifier that differs
        // ignoring case; it then becomes unverified.
        if ("email".equals(type) && id != null && !id.isEmpty() && !id.equalsIgnoreCase(u.email)) {
            u.email = id;
            u.emailVerified = false;
        }
        // A push token is replaced only when one is sent and is never cleared here.
        if (r.str("push_token") != null) u.pushToken = r.str("push_token");
        return m("code", 0);
    }
}
