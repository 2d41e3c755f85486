// Stand-in for the app's backend: SIM OTPs, SIM registration (SCR), port-in, addresses, inbox, events, configuration and CMS pages.
package ph.com.talribex.backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ph.com.talribex.backendstub.BackendStub.Reply;
import ph.com.talribex.backendstub.BackendStub.Req;
import ph.com.talribex.backendstub.State.Otp;
import ph.com.talribex.backendstub.State.PortIn;
import ph.com.talribex.backendstub.State.Scr;
import ph.com.talribex.backendstub.State.Sim;
import ph.com.talribex.backendstub.State.User;

import static ph.com.talribex.backendstub.State.err;
import static ph.com.talribex.backendstub.State.m;
import static ph.com.talribex.backendstub.State.norm;
import static ph.com.talribex.backendstub.State.now;
import static ph.com.talribex.backendstub.State.str;

final class ServiceRoutes {
    private ServiceRoutes() {
    }

    static void register(BackendStub b) {
        // ------------------------------------------------------------ SIM activation and replacement OTPs
        b.route("POST", "/api/v3/ossgomo/create_otp", r -> {
            State s = b.state();
            String msisdn = norm(r.need("msisdn"));
            Sim sim = s.sims.get(msisdn);
            if (sim == null) throw err(400, "OSS_GOMO", 18);
            if (sim.state.equals("expired")) throw err(400, "OSS_GOMO", 30);
            boolean replacing = "sim_replacement".equals(r.str("action"));
            if (replacing && !sim.state.equals("replacement")) throw err(400, "OSS_GOMO", 34);
            if (!replacing && sim.state.equals("replacement")) throw err(400, "OSS_GOMO", 35);
            if (!sim.state.equals("active") && !replacing) throw err(400, "OSS_GOMO", 3);
            return m("code", 0, "otp_id", s.newOtp("sim", msisdn, State.SIM_OTP).id);
        });
        b.route("POST", "/api/v3/ossgomo/verify_otp", r -> {
            Otp o = b.state().verify(r.need("otp_id"), "sim", r.need("otp_code"), State.SIM_OTP);
            return m("code", 0, "otp_certificate", o.certificate);
        });
        // Debug call: the code of an OTP or challenge, by its id, or the newest one sent to a number.
        b.route("POST", "/api/v3/ossgomo/get_otp_code", r -> {
            State s = b.state();
            String id = r.str("otp_id") != null ? r.str("otp_id") : "challenge".equals(r.str("type")) ? r.str("receiver_id") : null;
            Otp o = id != null ? s.otps.get(id) : s.otps.values().stream().filter(x -> x.subject.equals(norm(r.str("receiver_id"))))
                    .max((x, y) -> Long.compare(x.created, y.created)).orElse(null);
            if (o == null) throw err(400, "OTP", 11);
            return m("result", m("code", o.code, "otp_code", o.code));
        });
        b.route("POST", "/api/v3/ossgomo/swap_sim", r -> {
            State s = b.state();
            User u = s.me(r);
            String msisdn = norm(r.need("msisdn"));
            Sim sim = s.sims.get(msisdn);
            if (sim == null || !sim.state.equals("replacement")) throw err(400, "OSS_GOMO", 34);
            if (!s.certified(msisdn, r.str("otp_certificate"))) throw err(400, "OTP", 11);
            Sim old = s.sims.get(u.msisdn);
            if (old != null) {
                old.state = "terminated";
                old.userId = null;
            }
            sim.state = "active";
            sim.userId = u.id;
            u.msisdn = msisdn;
            return m("code", 0);
        });

        // ------------------------------------------------------------ port-in
        b.route("POST", "/api/v3/ossgomo/porting/create_external_otp", r -> {
            State s = b.state();
            String msisdn = norm(r.need("msisdn"));
            if (s.sims.containsKey(msisdn)) throw err(400, "OSS_GOMO", 6);
            PortIn p = portIn(s, msisdn);
            if ("get_port_in_info".equals(r.str("action")) && p == null) throw err(400, "OSS_GOMO", 18);
            if ("port_in_eligibility_application".equals(r.str("action")) && p != null && p.state == 2) throw err(400, "OSS_GOMO", 5);
            return m("code", 0, "reference_id", s.newOtp("port_in", msisdn, State.PORT_OTP).id, "state", 1);
        });
        b.route("POST", "/api/v3/ossgomo/porting/verify_external_otp", r -> {
            State s = b.state();
            Otp o = s.verify(r.need("reference_id"), "port_in", r.need("code"), State.PORT_OTP);
            return m("code", 0, "otp_certificate", o.certificate, "is_application_exist", portIn(s, o.subject) != null);
        });
        b.route("POST", "/api/v3/porting/port_in_eligibility_application", r -> {
            State s = b.state();
            // A guest applies while buying a SIM (empty Authorization): the OTP certificate alone vouches for the number.
            String auth = r.header("Authorization");
            User u = auth == null || auth.isBlank() ? null : s.me(r);
            String msisdn = norm(r.need("msisdn"));
            if (!s.certified(msisdn, r.str("otp_certificate"))) throw err(400, "OTP", 11);
            PortIn old = portIn(s, msisdn);
            if (old != null && old.state != 6) throw err(400, "OSS_GOMO", 9);
            PortIn p = new PortIn();
            p.code = "PI" + State.digits(8);
            p.msisdn = msisdn;
            p.usc = r.str("usc");
            p.email = r.str("email");
            p.userInfo = r.obj("user_info");
            p.userId = u == null ? null : u.id;
            s.portIns.put(p.code, p);
            return m("code", 0, "port_in_code", p.code);
        });
        b.route("POST", "/api/v3/ossgomo/porting/get_port_in_info", r -> {
            State s = b.state();
            s.me(r);
            String msisdn = norm(r.need("msisdn"));
            PortIn p = r.str("port_in_code") != null ? s.portIns.get(r.str("port_in_code")) : portIn(s, msisdn);
            if (p == null || !p.msisdn.equals(msisdn)) throw err(400, "OSS_GOMO", 18);
            if (!s.certified(msisdn, r.str("otp_certificate"))) throw err(400, "OTP", 11);
            JsonObject ui = p.userInfo == null ? new JsonObject() : p.userInfo;
            return m("code", 0, "port_in_request", m("port_in_code", p.code, "state", review(s, p), "subscriber_id", p.email, "msisdn", p.msisdn,
                    "execution_data", m("birthday", str(ui, "birthday"), "usc", p.usc, "last_name", str(ui, "last_name"),
                            "first_name", str(ui, "first_name"), "gender", str(ui, "gender"), "reason", p.reason)));
        });
        b.route("POST", "/api/v3/porting/initiate_port_in", r -> {
            State s = b.state();
            JsonObject data = r.obj("port_in_data");
            // The app calls with client headers only and names the application by its number.
            String id = data == null ? null : str(data, "port_in_external_id");
            PortIn p = id == null ? null : s.portIns.containsKey(id) ? s.portIns.get(id) : portIn(s, norm(id));
            if (p == null) throw err(400, "OSS_GOMO", 18);
            // Code 7: the approval is gone (not approved yet, or older than review validity).
            if (review(s, p) != 7 || now() - p.approved > s.tune("port_in_valid_ms")) throw err(400, "OSS_GOMO", 7);
            p.state = 2;
            p.subscriberId = r.str("target_id");
            return m("code", 0);
        });

        // ------------------------------------------------------------ SIM registration (SCR / eKYC)
        b.route("POST", "/api/v3/ossgomo/initial_scr", r -> {
            State s = b.state();
            String msisdn = norm(r.need("msisdn"));
            Sim sim = s.sims.get(msisdn);
            if (sim == null) throw err(400, "OSS_GOMO", 18);
            switch (sim.state) {
                case "expired" -> throw err(400, "OSS_GOMO", 30);
                case "terminated", "ported_out" -> throw err(400, "OSS_GOMO", 6);
                case "replacement" -> throw err(400, "OSS_GOMO", 35);
                default -> { }
            }
            User u = s.userByMsisdn(msisdn);
            if (u != null && u.ekyc == 3) throw err(400, "OSS_GOMO", 32);
            return m("otp_id", s.newOtp("scr", msisdn, State.SCR_OTP).id);
        });
        b.route("POST", "/api/v3/ossgomo/verify_scr_otp", r -> {
            State s = b.state();
            Otp o = s.otps.get(r.need("otp_id"));
            if (o != null && !o.subject.equals(norm(r.str("msisdn")))) throw err(400, "OSS_GOMO", 39);
            return m("otp_certificate", s.verify(r.need("otp_id"), "scr", r.need("otp_code"), State.SCR_OTP).certificate);
        });
        b.route("POST", "/api/v3/ossgomo/check_sim_registration_status", r -> {
            State s = b.state();
            User u = s.userByMsisdn(r.need("msisdn"));
            if (u != null) scrStatus(s, u);
            return m("is_registered", u != null && u.ekyc == 3 ? 1 : 0);
        });
        b.route("POST", "/api/v3/ekyc/get_customer_token", r -> {
            User u = b.state().me(r);
            u.customerToken = "ct_" + State.hex(12);
            return m("customer_token", u.customerToken);
        });
        b.route("POST", "/api/v3/ossgomo/prod/upload_scr", r -> {
            State s = b.state();
            String token = String.valueOf(r.header("Authorization")).replaceFirst("^Bearer\\s+", "").trim();
            boolean known = s.sessions.containsKey(token) || s.users.values().stream().anyMatch(u -> token.equals(u.customerToken));
            if (!known) throw err(401, "AUTH", 4);
            if (!r.raw.startsWith("data:image/") || !r.raw.contains(";base64,") || r.raw.endsWith(",")) throw err(400, "OSA", 2, "message", "expected a base64 image data URI");
            String id = "doc_" + State.hex(8);
            s.documents.add(id);
            return new Reply(201, Map.of("Location", id), null);
        });
        b.route("POST", "/api/v3/ekyc/bulk_upsert_request", r -> {
            State s = b.state();
            User u = s.me(r);
            if (u.ekyc == 3) throw err(400, "EKYC", 11);
            JsonObject props = r.obj("user_properties");
            JsonArray docs = props == null || !props.has("documents") ? new JsonArray() : props.getAsJsonArray("documents");
            if (docs.isEmpty()) throw err(400, "OSA", 2, "message", "no documents");
            for (JsonElement d : docs) if (!s.documents.contains(str(d.getAsJsonObject(), "document_id"))) throw err(400, "OSA", 2, "message", "unknown document");
            Scr scr = new Scr();
            scr.registrationNumber = "REG" + State.digits(10);
            s.scrs.put(u.id, scr);
            u.ekyc = 1;
            return m("registration_number", scr.registrationNumber);
        });
        b.route("POST", "/api/v3/ekyc/get_status", r -> {
            State s = b.state();
            User u = s.me(r);
            Scr scr = s.scrs.get(u.id);
            if (scr == null) throw err(400, "EKYC", 10);
            scrStatus(s, u);
            return m("status", scr.status, "last_attempt_time", scr.upserted / 1000, "error_msg", scr.errorMsg);
        });

        // ------------------------------------------------------------ addresses
        b.route("POST", "/api/v3/user/add_address", r -> {
            User u = b.state().me(r);
            JsonObject parts = r.obj("parts");
            if (parts == null) throw err(400, "USER", 40);
            String id = "adr_" + State.hex(6);
            keepDefault(u, id, parts);
            parts.addProperty("address_type", r.num("type", 1));
            u.addresses.put(id, parts);
            return m("id", id);
        });
        b.route("POST", "/api/v3/user/get_addresses", r -> {
            User u = b.state().me(r);
            int type = r.num("address_type", 0);
            Map<String, Object> out = new java.util.LinkedHashMap<>();
            u.addresses.forEach((id, p) -> {
                if (type == 0 || p.get("address_type").getAsInt() == type) {
                    JsonObject copy = p.deepCopy();
                    copy.remove("address_type");
                    out.put(id, copy);
                }
            });
            return m("addresses", out);
        });
        b.route("POST", "/api/v3/user/update_address", r -> {
            User u = b.state().me(r);
            String id = r.need("id");
            JsonObject parts = r.obj("parts");
            if (!u.addresses.containsKey(id) || parts == null) throw err(400, "USER", 41);
            keepDefault(u, id, parts);
            parts.addProperty("address_type", r.num("type", u.addresses.get(id).get("address_type").getAsInt()));
            u.addresses.put(id, parts);
            return m("id", id);
        });
        b.route("POST", "/api/v3/user/remove_address", r -> {
            User u = b.state().me(r);
            if (u.addresses.remove(r.need("id")) == null) throw err(400, "USER", 41);
            return m("code", 0);
        });
        b.route("POST", "/api/v3/ossgomo/delivery/get_address_info", r -> addressInfo(b.state(), r));

        // ------------------------------------------------------------ inbox
        b.route("POST", "/api/v3/inbox/get", r -> List.of(b.state().me(r).inbox));
        b.route("POST", "/api/v3/inbox/delete", r -> {
            User u = b.state().me(r);
            String id = r.need("message_id");
            if (!u.inbox.removeIf(x -> id.equals(x.get("message_id")))) throw err(400, "INBOX", 1);
            return m("code", 0);
        });
        b.route("POST", "/api/v3/inbox/mark_read", r -> {
            User u = b.state().me(r);
            String id = r.need("message_id");
            Map<String, Object> msg = u.inbox.stream().filter(x -> id.equals(x.get("message_id"))).findFirst().orElseThrow(() -> err(400, "INBOX", 1));
            msg.put("is_read", !r.body.has("is_read") || r.bool("is_read"));
            return m("code", 0);
        });

        // ------------------------------------------------------------ events, configuration, CMS
        b.route("POST", "/api/v3/event/submit/client", r -> {
            b.state().me(r);
            return events(b.state(), r);
        });
        b.route("POST", "/api/v3/event/submit/unregistered", r -> events(b.state(), r));
        b.route("POST", "/api/v3/ossgomo/get_configuration", r -> {
            State s = b.state();
            JsonObject out = new JsonObject();
            JsonArray keys = r.arr("keys");
            if (keys.isEmpty()) out = s.config;
            for (JsonElement k : keys) if (s.config.has(k.getAsString())) out.add(k.getAsString(), s.config.get(k.getAsString()));
            return m("code", 0, "result", out, "server_time", now() / 1000);
        });
        b.route("GET", "/api/page-configs", r -> {
            State s = b.state();
            String eq = r.query.get("filters[uri][$eq]"), contains = r.query.get("filters[uri][$contains]");
            List<Object> data = new ArrayList<>();
            for (JsonElement e : s.cmsPages) {
                String uri = str(e.getAsJsonObject().getAsJsonObject("attributes"), "uri");
                if ((eq == null || eq.equals(uri)) && (contains == null || (uri != null && uri.contains(contains)))) data.add(e);
            }
            return m("data", data, "meta", m("pagination", m("page", 1, "pageSize", 100, "pageCount", 1, "total", data.size())));
        });
        // The hosted e-wallet checkout page a checkoutUrl points at: it takes no payment.
        b.route("GET", "/__pay/checkout", r -> m("payment_id", r.query.get("payment_id"), "message", "The stand-in takes no payments; a test marks payments paid."));
    }

    static PortIn portIn(State s, String msisdn) {
        PortIn last = null;
        for (PortIn p : s.portIns.values()) if (p.msisdn.equals(msisdn)) last = p;
        return last;
    }

    /** A port-in application is reviewed for review_ms, then approved (7) until it is initiated (2). */
    static int review(State s, PortIn p) {
        if (p.state == 5 && now() - p.applied >= s.tune("review_ms")) {
            p.state = 7;
            p.approved = now();
        }
        return p.state;
    }

    /** An SCR request is pending for review_ms, then completed, which marks the user's eKYC done (3). */
    static void scrStatus(State s, User u) {
        Scr scr = s.scrs.get(u.id);
        if (scr != null && scr.status.equals("pending") && now() - scr.upserted >= s.tune("review_ms")) {
            scr.status = "completed";
            u.ekyc = 3;
            s.inbox(u, "Your SIM registration is complete.", "scr");
        }
    }

    static void keepDefault(User u, String id, JsonObject parts) {
        if (parts.has("default") && parts.get("default").getAsBoolean()) {
            u.addresses.forEach((k, p) -> { if (!k.equals(id)) p.addProperty("default", false); });
        }
    }

    /** ("province", none): provinces; ("province", code): its cities; ("city", code): its barangays; ("barangay", code): that barangay. */
    static Object addressInfo(State s, Req r) {
        String type = r.need("address_type"), code = r.str("address_code");
        List<Object> out = new ArrayList<>();
        for (JsonElement pe : s.addressTree) {
            JsonObject p = pe.getAsJsonObject();
            if ("province".equals(type) && (code == null || code.isEmpty())) out.add(place("province", p));
            for (JsonElement ce : p.getAsJsonArray("cities")) {
                JsonObject c = ce.getAsJsonObject();
                if ("province".equals(type) && str(p, "code").equals(code)) out.add(place("city", c));
                for (JsonElement be : c.getAsJsonArray("barangays")) {
                    JsonObject bg = be.getAsJsonObject();
                    if ("city".equals(type) && str(c, "code").equals(code)) out.add(place("barangay", bg));
                    if ("barangay".equals(type) && str(bg, "code").equals(code)) {
                        return m("code", 0, "result", m("zip_code", str(bg, "zip"), "address_type", "barangay", "area", str(p, "area"),
                                "address_code", str(bg, "code"), "address_name", str(bg, "name")));
                    }
                }
            }
        }
        if (out.isEmpty()) throw err(400, "OSS_GOMO", 20, "message", "unknown " + type + " " + code);
        return m("code", 0, "result", out);
    }

    static Map<String, Object> place(String type, JsonObject o) {
        return m("address_type", type, "is_deliverable", !o.has("deliverable") || o.get("deliverable").getAsBoolean(),
                "address_code", str(o, "code"), "address_name", str(o, "name"));
    }

    static Object events(State s, Req r) {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : r.arr("events")) {
            s.events.add(e);
            out.add(m("status", 201, "event_type", e.isJsonObject() ? str(e.getAsJsonObject(), "event_type") : null));
        }
        return m("errors", false, "response", out);
    }
}
