/*
 * Stand-in for the app's two hosts (base and data): one HTTP server on 127.0.0.1 that answers every
 * route the code calls (GET|POST /?urlparam=<route>) from the request and the state it keeps in
 * memory: accounts signed in with the SMS codes it issues (valid once, after being requested; a
 * code is the phone's last four digits, so a scripted run can type it), sessions, a small
 * catalogue of courses (chapters, lessons), songs and videos, progress, collections, practice
 * results, invitations and rewards, feedback, logs, VIP plans and orders, and each lesson's and song's
 * score file (scoreFile). Orders are never paid. start() starts it once and
 * points the app at it through the system property app.baseUrl. Game answers carry code/message,
 * ladder answers returnCode/returnMsg; every answer carries both.
 */
package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

public final class StandInServer {
    private static HttpServer http;
    private static String base;
    private static final Gson GSON = new Gson();
    private static final Random RANDOM = new Random();

    /** One signed-in user. */
    static final class Account {
        String uid, phone, serviceKey, serviceUid, inviteCode, nickname, photo = "", invitedBy;
        long duration;
        final Set<String> songCollects = new LinkedHashSet<>(), learnCollects = new LinkedHashSet<>();
        final Map<String, String> stars = new LinkedHashMap<>();          // lesson or song id -> stars
        final List<Map<String, Object>> results = new ArrayList<>();      // ladder practice results
        final Deque<Map<String, Object>> rewards = new ArrayDeque<>();
    }

    private static final Map<String, String> smsCodes = new ConcurrentHashMap<>();   // phone -> code
    private static final Map<String, Account> accounts = new ConcurrentHashMap<>();  // phone -> account
    private static final Map<String, Map<String, Object>> orders = new ConcurrentHashMap<>();
    private static final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private static final List<Map<String, String>> logs = Collections.synchronizedList(new ArrayList<>());
    private static final List<Map<String, Object>> courses = new ArrayList<>(), songs = new ArrayList<>(),
            songTypes = new ArrayList<>(), videos = new ArrayList<>(), vips = new ArrayList<>();

    private static final Set<String> CATALOGUE = new HashSet<>(Arrays.asList("course/home/CourseList", "course/home/LinkList",
            "course/home/LinkChildrenList", "course/home/CourseDetails", "course/home/NewSongOpernInfo", "course/home/PlayLinkList",
            "course/home/GetResources", "course/song/SongHome", "course/song/GetSongListByTypeID", "course/song/GetSongListByDifficultyID",
            "course/song/GetSongListBySearch", "course/home/songIndex", "course/home/SongMoreList", "course/home/SongList",
            "course/song/GetSongOpernInfo", "course/home/TaskHome", "course/user/UserDurationRank", "practice/home/PracticeOpernList",
            "practice/home/GetOpernDetail", "cd/index/AlbumListOrOpern"));

    private StandInServer() {}

    /** Starts the server once (later calls return the same address) and sets app.baseUrl to it. */
    public static synchronized String start() {
        if (http == null) {
            try {
                http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
            seed();
            http.createContext("/", StandInServer::handle);
            http.start();
        }
        System.setProperty("app.baseUrl", base);
        return base;
    }

    /** The SMS code last sent to a phone (what the user reads on the phone), or null. */
    public static String sentCode(String phone) {
        return smsCodes.get(phone);
    }

    /** The log entries the app sent (error logs, adv logs, user logs, feedback...), oldest first. */
    public static List<Map<String, String>> logs() {
        return new ArrayList<>(logs);
    }

    // ---- catalogue ----------------------------------------------------------------------------
    private static void seed() {
        String[][] types = {{"1", "流行"}, {"2", "古典"}, {"3", "儿歌"}};
        String[][] titles = {{"小星星", "莫扎特", "3"}, {"欢乐颂", "贝多芬", "2"}, {"致爱丽丝", "贝多芬", "2"},
                {"两只老虎", "民谣", "3"}, {"卡农", "帕赫贝尔", "2"}, {"月亮代表我的心", "邓丽君", "1"}};
        for (String[] t : types) songTypes.add(m("id", t[0], "title", t[1], "order_index", t[0], "photo_address", file("type" + t[0] + ".png"), "num", "2", "state", "1", "logo", "", "created", "2024-01-01 00:00:00"));
        for (int i = 0; i < titles.length; i++) {
            String id = String.valueOf(101 + i);
            songs.add(m("id", id, "name", titles[i][0], "singer", titles[i][1], "type_id", titles[i][2], "opern_id", "9" + id,
                    "order_index", String.valueOf(i), "photo_address", file("song" + id + ".png"), "is_charge", i % 2 == 0 ? "0" : "1",
                    "click", "0", "collect", "0", "state", "1", "created", "2024-01-01 00:00:00", "audio", file("song" + id + ".mp3"),
                    "stars", 0, "is_collect", "0", "difficuty_name", (i % 3 + 1) + "级", "simple", "1", "moderate", "1", "difficulty", "1",
                    "type_name", types[Integer.parseInt(titles[i][2]) - 1][1]));
        }
        for (int c = 1; c <= 2; c++) {
            List<Map<String, Object>> chapters = new ArrayList<>();
            for (int l = 1; l <= 4; l++) {
                List<Map<String, Object>> lessons = new ArrayList<>();
                for (int k = 1; k <= 3; k++) {
                    String id = c + "" + l + k;
                    // a chapter tap opens its first lesson: the plain chapters (1, 2, 4) of the two courses start with types 1..6
                    int type = l == 3 ? k : ((c - 1) * 3 + (l < 3 ? l - 1 : 2) + k - 1) % 6 + 1;
                    lessons.add(m("id", id, "title", "第" + k + "课", "type", String.valueOf(type), "icon", file("lesson" + id + ".png"), "speed", "0", "star", "0",
                            "opern_info", m("sing_ccmz", type == 6 ? file("lesson" + id + ".ccmz") : ""), "background", "", "state", 1, "count", "1", "show_open_vip", c == 2 ? "1" : "0", "desc", "", "song_id", songs.get(k).get("id"),
                            "speed_id", id, "animation_open", 0, "video_url", file("lesson" + id + ".mp4"), "music", file("lesson" + id + ".ccmz"),
                            "audio", file("lesson" + id + ".mp3"), "img", file("lesson" + id + ".png"), "is_start", "1", "row_num", "1", "tab_type", "1", "tab_name", "练习",
                            "is_rating", "1", "play_music", file("lesson" + id + ".mid"), "show_music", "1", "knot", "1", "play_demonstration", "1", "number", String.valueOf(k),
                            "total", "3", "note", "", "is_rhythm", "0", "audition", file("lesson" + id + ".mp3"), "end_mark", "0", "stars", "0"));
                }
                chapters.add(m("id", c + "" + l, "title", "第" + l + "章", "type", "1", "icon", "", "speed", "0", "star", "0", "background", "",
                        "state", 1, "count", String.valueOf(lessons.size()), "show_open_vip", c == 2 ? "1" : "0", "desc", "", "song_id", "",
                        "speed_id", c + "" + l, "animation_open", 0, "lessons", lessons));
            }
            courses.add(m("id", String.valueOf(c), "title", c == 1 ? "入门课" : "进阶课", "desc", "钢琴课程", "background", file("course" + c + ".png"),
                    "speed", "0", "study_num_desc", "0人在学", "concert", "", "state", "1", "chapters", chapters));
        }
        for (int v = 1; v <= 3; v++) videos.add(m("id", String.valueOf(v), "vtype_id", "1", "title", "视频" + v, "state", "1", "size", "1",
                "duration", "60", "order_index", String.valueOf(v), "url", file("video" + v + ".mp4"), "img", file("video" + v + ".png"), "is_free", v == 1 ? "1" : "0"));
        vips.add(m("vip_id", "1", "vtype", "1023", "name", "月卡", "name_desc", "30天", "price", "30", "inline_price", "45", "service", "30", "desc", "", "second_desc", "", "payment_desc", "", "coupon_time", "0", "coupon_id", ""));
        vips.add(m("vip_id", "2", "vtype", "1023", "name", "年卡", "name_desc", "365天", "price", "198", "inline_price", "360", "service", "365", "desc", "", "second_desc", "", "payment_desc", "", "coupon_time", "0", "coupon_id", ""));
    }

    // ---- HTTP ---------------------------------------------------------------------------------
    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                String name = path.substring(7);
                byte[] body = files.getOrDefault(name, name.matches("song\\d+\\.mp4") ? ("stand-in video " + name).getBytes(StandardCharsets.UTF_8) : scoreFile(name));
                ex.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
                if (body != null) ex.getResponseBody().write(body);
                return;
            }
            byte[] raw = readAll(ex.getRequestBody());
            Map<String, String> q = parse(ex.getRequestURI().getRawQuery());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("application/x-www-form-urlencoded")) q.putAll(parse(new String(raw, StandardCharsets.UTF_8)));
            Map<String, Object> answer = route(q.getOrDefault("urlparam", ""), q, type.startsWith("multipart/") ? raw : null);
            byte[] out = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
        } catch (RuntimeException e) {
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    private static Map<String, Object> route(String r, Map<String, String> q, byte[] upload) {
        Map<String, Object> rest = restRoute(r, q);
        if (rest != null) return rest;
        switch (r) {
            case "cginfo/userinfo/SendSmsNew": {
                String phone = q.getOrDefault("user_phone", "");
                if (!phone.matches("1\\d{10}")) return fail(1001, "请输入正确的手机号");
                // the code "sent" is the phone's last four digits, so a scripted run (README runner) can type it
                String code = phone.substring(7);
                smsCodes.put(phone, code);
                return ok(null);
            }
            case "cginfo/userinfo/LoginByCode": {
                String phone = q.getOrDefault("user_phone", ""), code = smsCodes.get(phone);
                if (code == null || !code.equals(q.get("code"))) return fail(1002, "验证码错误");
                smsCodes.remove(phone);
                boolean fresh = !accounts.containsKey(phone);
                Account a = accounts.computeIfAbsent(phone, StandInServer::newAccount);
                a.serviceKey = token();
                return ok(m("uid", a.uid, "cg_uid", a.uid, "service_key", a.serviceKey, "service_uid", a.serviceUid, "is_register", fresh ? "1" : "0",
                        "is_vip", "0", "nickname", a.nickname, "user_phone", phone, "head_portrait_image", a.photo));
            }
            case "cginfo/userv2/getuserphone":
                return fail(1003, "一键登录不可用，请使用验证码登录");
            case "course/home/ConfigInfo":
                return ok(with(m("android_review", 0, "note", "", "menu_list", list(), "user_menu_list", list(), "pay_h5_url", ""), "invitation_list", INVITATION, "user_menu_list", MENU, "pay_h5_url", VIP_PAGE,
                        "contact_kf", CONTACT, "community_list", COMMUNITY, "home_popups_info", HOME_POPUP, "course_free_success_info", FREE_COURSE));
            case "upgrade/app/GetUpgradeInfo":
                return ok(m("ver_name", q.get("version"), "version", q.get("version"), "ver_channel", q.get("channel"), "ver_path", "", "ver_force_version", "", "ver_desc", ""));
            case "course/home/CouponPopups":
                return ok(m("is_score", 0));
            case "course/video/VideoList":
                return ok(page(videos, q));
            case "home/notice/addErrorLog": case "dy/log/AdvLog": case "statistics/teach/AddOne": case "web/map/PracticeTrialBury":
                logs.add(new LinkedHashMap<>(q));
                return ok(r.startsWith("web/") ? Boolean.TRUE : null);
            case "common/vip/getCourseVipList":
                return with(ok(null), "list", vips, "teach_img_list", list());
            case "cginfo/env/feedbackConfig":
                return with(ok(null), "ladder_player_room", list("曲谱错误", "识别不准", "其他"), "customer_wx", "");
        }
        Account signedIn = session(q);
        // the catalogue can be browsed signed out (as a guest without progress); the rest needs a session
        if (signedIn == null && !CATALOGUE.contains(r)) return fail(9009, "登录已失效，请重新登录");
        Account a = signedIn != null ? signedIn : newAccount("00000000000");
        switch (r) {
            case "course/song/SongHome": {
                List<Object> steps = list();
                for (int d = 1; d <= 3; d++) {
                    String level = d + "级";
                    steps.add(m("id", String.valueOf(d), "name", level, "list", songsFor(a, s -> level.equals(s.get("difficuty_name")))));
                }
                return ok(m("list", m("song_type_list", songTypes, "song_difficuty_list", steps)));
            }
            case "course/user/GetUserInfo":
                return ok(user(a));
            case "cginfo/userinfo/updateuserinfo": {
                String name = q.getOrDefault("nickname", "").trim();
                if (name.isEmpty()) return fail(1004, "昵称不能为空");
                a.nickname = name;
                return ok(null);
            }
            case "cginfo/userinfo/uploadportraitimage": {
                if (upload == null || upload.length == 0) return fail(1005, "请选择头像");
                files.put("portrait_" + a.uid + ".jpg", firstPart(upload));
                a.photo = file("portrait_" + a.uid + ".jpg");
                return ok(null);
            }
            case "course/home/UserCancellation":
                accounts.remove(a.phone);
                return ok(null);
            case "course/user/UserPlayDuration":
                a.duration += num(q.get("duration"));
                return ok(null);
            case "course/user/UserDurationRank": {
                List<Map<String, Object>> ranked = accounts.values().stream().sorted((x, y) -> Long.compare(y.duration, x.duration))
                        .map(StandInServer::rankItem).collect(Collectors.toList());
                return ok(with(page(ranked, q), "user_list", rankItem(a)));
            }
            case "course/user/getTeacherCode":
                return ok(m("name", a.nickname, "code", a.inviteCode, "code_img", "", "desc", "邀请码", "url", "", "contact_teacher_popups_img", ""));
            case "course/user/GetInvitationList":
                return ok(page(accounts.values().stream().filter(o -> a.uid.equals(o.invitedBy))
                        .map(o -> m("id", o.uid, "uid", o.uid, "nickname", o.nickname, "user_photo", o.photo)).collect(Collectors.toList()), q));
            case "course/user/UserInvitation": {
                Account inviter = accounts.values().stream().filter(o -> o.inviteCode.equalsIgnoreCase(q.getOrDefault("code", ""))).findFirst().orElse(null);
                if (inviter == null || inviter == a) return fail(1006, "邀请码无效");
                if (a.invitedBy != null) return fail(1007, "已经接受过邀请");
                a.invitedBy = inviter.uid;
                inviter.rewards.add(m("img", "", "title", "邀请奖励", "content", a.nickname + " 接受了你的邀请"));
                return ok(m("img", "", "title", "邀请成功", "content", "你已接受 " + inviter.nickname + " 的邀请"));
            }
            case "course/user/UserActivationCode":
                return activationCode(a, q.getOrDefault("code", ""));
            case "course/user/ReceiveReward": {
                Map<String, Object> reward = a.rewards.poll();
                return reward == null ? fail(1009, "暂无可领取的奖励") : ok(reward);
            }
            case "course/home/UserLog":
                logs.add(new LinkedHashMap<>(q));
                return ok(null);
            case "course/home/CourseList":
                return ok(page(courses.stream().map(c -> summary(with(copy(c, "chapters"), "speed", speed(a, c)))).collect(Collectors.toList()), q));
            case "course/home/LinkList": {
                Map<String, Object> c = find(courses, q.get("id"));
                if (c == null) return fail(1010, "课程不存在");
                List<Map<String, Object>> chapters = chapters(c);
                return ok(with(page(chapters.stream().map(l -> chapterCard(c, with(copy(l, "lessons"), "star", stars(a, l)))).collect(Collectors.toList()), q), "id", c.get("id"), "title", c.get("title"), "desc", c.get("desc")));
            }
            case "course/home/LinkChildrenList": {
                Map<String, Object> l = courses.stream().flatMap(c -> chapters(c).stream()).filter(x -> x.get("id").equals(q.get("id"))).findFirst().orElse(null);
                if (l == null) return fail(1011, "章节不存在");
                return ok(with(page(lessons(l).stream().map(x -> with(copy(x), "star", a.stars.getOrDefault((String) x.get("id"), "0"))).collect(Collectors.toList()), q), "id", l.get("id"), "title", l.get("title"), "desc", ""));
            }
            case "course/home/CourseDetails": case "course/home/NewSongOpernInfo": case "course/home/PlayLinkList": {
                // lessons: a chapter's lessons by song_link_id (a lesson's id names that lesson)
                String link = q.getOrDefault("song_link_id", "");
                Map<String, Object> chapter = courses.stream().flatMap(c -> chapters(c).stream()).filter(x -> x.get("id").equals(link)).findFirst().orElse(null);
                if (chapter != null) return ok(page(lessons(chapter), q));
                Map<String, Object> lesson = lesson(link.isEmpty() ? q.get("id") : link);
                return ok(page(lesson == null ? list() : list(lesson), q));
            }
            case "course/home/GetResources": {
                Map<String, Object> lesson = lesson(q.get("id"));
                if (lesson == null) return fail(1012, "资源不存在");
                return ok(m("music", list(lesson.get("music")), "audio", list(lesson.get("audio")), "img", list(lesson.get("img")), "video", list(lesson.get("video_url"))));
            }
            case "course/home/UserCourseSpeed": case "course/home/UserSongSpeed": {
                String id = q.getOrDefault("id", "");
                String star = q.getOrDefault(r.endsWith("CourseSpeed") ? "star" : "stars", "0");
                if (num(star) >= num(a.stars.getOrDefault(id, "0"))) a.stars.put(id, star);
                Map<String, Object> speed = m("speed", String.valueOf(a.stars.size()), "stars", a.stars.get(id), "state", "1");
                return ok(m("course", speed, "link", speed, "link_children", speed));
            }
            case "course/home/TaskHome":
                return ok(m("list", accounts.values().stream().flatMap(o -> o.stars.keySet().stream().map(id -> m("classid", id, "classname", id,
                        "comment", "", "coursename", id, "level", o.stars.get(id), "uid", o.uid, "userimg", o.photo, "username", o.nickname,
                        "videopic", "", "videourl", ""))).collect(Collectors.toList())));
            case "course/song/GetSongListByTypeID":
                return ok(page(songsFor(a, s -> s.get("type_id").equals(q.get("type_id"))), q));
            case "course/song/GetSongListByDifficultyID":
                return ok(page(songsFor(a, s -> String.valueOf(s.get("difficuty_name")).startsWith(q.getOrDefault("difficulty_id", ""))), q));
            case "course/song/GetSongListBySearch": {
                String k = q.getOrDefault("keywords", "");
                return ok(page(songsFor(a, s -> !k.isEmpty() && (s.get("name") + " " + s.get("singer")).contains(k)), q));
            }
            case "course/home/songIndex": {
                List<Map<String, Object>> all = songsFor(a, s -> true);
                return ok(m("songListModel", m("recommend_list", all.subList(0, 2), "song_type_list", songTypes, "new_song_list", all.subList(all.size() - 2, all.size()),
                        "free_list", all.stream().filter(s -> "0".equals(s.get("is_charge"))).collect(Collectors.toList()), "song_list", page(all, q))));
            }
            case "course/home/SongMoreList": case "course/home/SongList":
                return ok(with(page(songsFor(a, s -> r.endsWith("SongMoreList") || s.get("type_id").equals(q.get("id"))), q), "logo", ""));
            case "course/song/GetSongOpernInfo": {
                Map<String, Object> s = find(songs, q.get("song_id"));
                if (s == null) return fail(1013, "歌曲不存在");
                return ok(m("opern_info", m("id", s.get("opern_id"), "name", s.get("name"), "ccmz", file("opern" + s.get("opern_id") + ".ccmz"), "sing_ccmz", file("opern" + s.get("opern_id") + ".ccmz"), "note", ""),
                        "song_info", with(copy(s), "video_url", file("song" + s.get("id") + ".mp4"))));
            }
            case "course/song/AddSongFraction":
                a.stars.put(q.getOrDefault("id", ""), q.getOrDefault("stars", "0"));
                return ok(null);
            case "course/song/SongCollect":
                if (find(songs, q.get("song_id")) == null) return fail(1013, "歌曲不存在");
                if ("1".equals(q.get("type"))) a.songCollects.add(q.get("song_id")); else a.songCollects.remove(q.get("song_id"));
                return ok(null);
            case "pad/order/placeOrderForVip": {
                Map<String, Object> vip = vips.stream().filter(v -> v.get("vip_id").equals(q.get("vip_id"))).findFirst().orElse(null);
                if (vip == null) return fail(1014, "套餐不存在");
                String id = "O" + System.nanoTime();
                orders.put(id, m("order_id", id, "uid", a.uid, "vip", vip, "paid", false));
                return with(ok(null), "order_id", id, "vip_info", vip);
            }
            case "pay/pay/payData": {
                Map<String, Object> o = orders.get(q.getOrDefault("order_id", ""));
                if (o == null || !a.uid.equals(o.get("uid"))) return fail(1015, "订单不存在");
                Object price = ((Map<?, ?>) o.get("vip")).get("price");
                return with(ok(null), "list", m("order_id", o.get("order_id"), "pay_type", num(q.get("payment_type")), "price", price, "appid", "stand-in",
                        "partnerid", "stand-in", "prepayid", o.get("order_id"), "package", "Sign=WXPay", "noncestr", token(), "timestamp",
                        String.valueOf(System.currentTimeMillis() / 1000), "sign", "", "app_id", "stand-in", "charset", "utf-8", "sign_type", "RSA2",
                        "method", "alipay.trade.app.pay", "biz_content", "{\"out_trade_no\":\"" + o.get("order_id") + "\"}", "version", "1.0", "notify_url", "", "usd", "",
                        "orderInfo", "order_id=" + o.get("order_id") + "&total_amount=" + price));
            }
            case "home/coupon/getMyCouponList":
                return ok(m("total_count", 0, "total_pages", 0, "adv_picture", "0", "list", list()));
            case "course/home/OpernSettlementInfo": {
                // the stars: the share of notes right, or of the score (of 100) a graded run sends without counts
                long total = num(q.get("total_note")), right = num(q.get("yes_note")), hands = num(q.get("hand_num")) == 3 ? 1 : 0;
                int fraction = (int) Math.min(5, total > 0 ? right * 5 / total : num(q.get("fraction")) / 20);
                Map<String, Object> result = new LinkedHashMap<>(q);
                result.put("fraction", fraction);
                a.results.add(0, result);
                // the choices after it: play again, each hand (a sheet of two hands), the report
                return ok(m("fraction", fraction, "list", list(m("id", 1, "state", 1, "text", "再练一次"), m("id", 2, "state", hands, "text", "左手练习"),
                        m("id", 3, "state", hands, "text", "右手练习"), m("id", 4, "state", hands, "text", "双手练习"), m("id", 5, "state", 1, "text", "查看报告"))));
            }
            case "home/user/ladderPlayerOpernHistory":
                return ok(page(a.results.stream().map(x -> with(opern(a, (String) x.get("opern_id")), "fraction", x.get("fraction"))).collect(Collectors.toList()), q));
            case "practice/home/GetOpernCollectionList":
                return ok(page(a.learnCollects.stream().map(id -> opern(a, id)).collect(Collectors.toList()), q));
            case "cginfo/userinfo/usercollectionlearning": case "cginfo/userinfo/usercancelcollectionlearning": {
                String id = q.getOrDefault("learning_id", "");
                if (id.isEmpty()) return fail(1016, "缺少曲谱");
                if (r.endsWith("usercollectionlearning") && !r.contains("cancel")) a.learnCollects.add(id); else a.learnCollects.remove(id);
                return ok(null);
            }
            case "practice/home/GetOpernDetail": {
                // no id (the selection home started without a sheet): the sheet last practised, else the list's first
                String id = q.getOrDefault("id", "").isEmpty() ? (a.results.isEmpty() ? (String) songs.get(0).get("opern_id") : (String) a.results.get(0).get("opern_id")) : q.get("id");
                Map<String, Object> s = songs.stream().filter(x -> x.get("opern_id").equals(id)).findFirst().orElse(null);
                if (s == null) return fail(1013, "曲谱不存在");
                return ok(opern(a, s));
            }
            case "practice/home/PracticeOpernList":
                return ok(page(songs.stream().map(s -> opern(a, s)).collect(Collectors.toList()), q));
            case "cd/index/AlbumListOrOpern": {
                List<Map<String, Object>> all = songs.stream().map(s -> opern(a, s)).collect(Collectors.toList());
                Map<String, Object> p = page(all, q);
                return with(ok(null), "list", p.get("list"), "total_count", String.valueOf(p.get("total_count")), "total_pages", String.valueOf(p.get("total_pages")));
            }
            case "pad/detail/SetFeedBack": {
                if (q.getOrDefault("position", "").isEmpty()) return fail(1017, "请选择反馈内容");
                logs.add(new LinkedHashMap<>(q));
                return ok(Boolean.TRUE);
            }
        }
        return fail(404, "未知接口 " + r);
    }

    // ---- state helpers ------------------------------------------------------------------------
    private static Account newAccount(String phone) {
        Account a = new Account();
        a.phone = phone;
        a.uid = String.valueOf(10000 + accounts.size() + 1);
        a.serviceUid = "su" + a.uid;
        a.inviteCode = Integer.toString(Integer.parseInt(a.uid) * 7 + 1000, 36).toUpperCase(Locale.ROOT);
        a.nickname = "用户" + phone.substring(phone.length() - 4);
        return a;
    }

    /** The account whose service_uid and service_key the request carries (uid may be a call's own argument), or null. */
    private static Account session(Map<String, String> q) {
        return accounts.values().stream().filter(a -> a.serviceUid.equals(q.get("service_uid"))
                && Objects.equals(a.serviceKey, q.get("service_key"))).findFirst().orElse(null);
    }

    private static Map<String, Object> user(Account a) {
        return m("id", a.uid, "uid", a.uid, "cg_uid", a.uid, "nickname", a.nickname, "head_portrait_image", a.photo, "user_photo", a.photo,
                "user_phone", a.phone, "is_vip", "0", "vip_date", "", "service_uid", a.serviceUid, "service_key", a.serviceKey, "difficulty_name", "");
    }

    private static Map<String, Object> rankItem(Account a) {
        return m("id", a.uid, "uid", a.uid, "nickname", a.nickname, "user_photo", a.photo, "is_vip", "0", "duration", String.valueOf(a.duration));
    }

    private static List<Map<String, Object>> songsFor(Account a, java.util.function.Predicate<Map<String, Object>> keep) {
        return songs.stream().filter(keep).map(s -> with(copy(s), "is_collect", a.songCollects.contains(s.get("id")) ? "1" : "0",
                "stars", (int) num(a.stars.get(s.get("id"))))).collect(Collectors.toList());
    }

    /** A sheet as the ladder's models read it (detail, album, history and collection rows): a free song is a free
     *  trial (is_trial 0) that needs no VIP (paytype 2); nothing is ever bought (has_buy 0). */
    private static Map<String, Object> opern(Account a, Map<String, Object> s) {
        Object id = s.get("opern_id");
        boolean free = "0".equals(s.get("is_charge"));
        return m("id", id, "old_id", id, "learning_id", id, "opern_id", id, "name", s.get("name"), "learning_name", s.get("name"), "title", s.get("name"),
                "keywords", "", "author", s.get("singer"), "tonality", new String[]{"F", "C", "G"}[(int) (num((String) id) % 3)], "cid", num((String) s.get("type_id")), "is_trial", free ? 0 : 1, "paytype", free ? "2" : "1",
                "has_buy", "0", "sale_price", free ? 0 : 30, "is_allow_ladder_player", "1", "is_online", "1", "ccgq_uid", "", "video_url", "",
                "has_collect", a.learnCollects.contains((String) id) ? 1 : 0, "image_address", s.get("photo_address"), "photo_address", s.get("photo_address"),
                "play_json", file("opern" + id + ".json"));
    }

    private static Map<String, Object> opern(Account a, String id) {
        Map<String, Object> s = songs.stream().filter(x -> x.get("opern_id").equals(id)).findFirst().orElse(null);
        return s == null ? m("id", id, "learning_id", id) : opern(a, s);
    }

    private static String speed(Account a, Map<String, Object> course) {
        List<Map<String, Object>> all = chapters(course).stream().flatMap(l -> lessons(l).stream()).collect(Collectors.toList());
        long done = all.stream().filter(x -> a.stars.containsKey((String) x.get("id"))).count();
        return String.valueOf(done * 100 / all.size());
    }

    private static String stars(Account a, Map<String, Object> chapter) {
        return String.valueOf(lessons(chapter).stream().mapToLong(x -> num(a.stars.get((String) x.get("id")))).sum());
    }

    private static Map<String, Object> lesson(String id) {
        return courses.stream().flatMap(c -> chapters(c).stream()).flatMap(l -> lessons(l).stream()).filter(x -> x.get("id").equals(id)).findFirst().orElse(null);
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> chapters(Map<String, Object> course) {
        return (List<Map<String, Object>>) course.get("chapters");
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> lessons(Map<String, Object> chapter) {
        return (List<Map<String, Object>>) chapter.get("lessons");
    }

    // ---- JSON helpers -------------------------------------------------------------------------
    private static Map<String, Object> ok(Object datas) {
        Map<String, Object> r = m("code", 0, "message", "", "returnCode", 0, "returnMsg", "");
        if (datas != null) r.put("datas", datas);
        return r;
    }

    private static Map<String, Object> fail(int code, String message) {
        return m("code", code, "message", message, "returnCode", code, "returnMsg", message);
    }

    /** One page of items as {total_count, total_pages, list}, by pageindex (from 1) and pagesize. */
    private static Map<String, Object> page(List<?> items, Map<String, String> q) {
        int size = (int) Math.max(1, num(q.getOrDefault("pagesize", "20"))), index = (int) Math.max(1, num(q.getOrDefault("pageindex", "1")));
        int from = Math.min(items.size(), (index - 1) * size);
        return m("total_count", items.size(), "total_pages", (items.size() + size - 1) / size, "list", new ArrayList<>(items.subList(from, Math.min(items.size(), from + size))));
    }

    private static Map<String, Object> find(List<Map<String, Object>> items, String id) {
        return items.stream().filter(x -> x.get("id").equals(id)).findFirst().orElse(null);
    }

    private static Map<String, Object> copy(Map<String, Object> src, String... drop) {
        Map<String, Object> c = new LinkedHashMap<>(src);
        for (String d : drop) c.remove(d);
        return c;
    }

    private static Map<String, Object> with(Map<String, Object> target, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) target.put((String) kv[i], kv[i + 1]);
        return target;
    }

    private static Map<String, Object> m(Object... kv) {
        return with(new LinkedHashMap<>(), kv);
    }

    private static List<Object> list(Object... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    // ---- update offer ------------------------------------------------------------------------
    // With -Dstandin.newVersion=X the server offers version X of the app (a newer one than the
    // running 1.0.8), whose file it serves under files/update_X.apk; without it, it answers the
    // running version (the shared route below).
    private static Map<String, Object> restRoute(String r, Map<String, String> q) {
        String offered = System.getProperty("standin.newVersion");
        if (!"upgrade/app/GetUpgradeInfo".equals(r) || offered == null || offered.isEmpty()) return null;
        files.put("update_" + offered + ".apk", ("stand-in apk " + offered).getBytes(StandardCharsets.UTF_8));
        return ok(m("ver_name", "钢琴 " + offered, "version", offered, "ver_channel", q.get("channel"),
                "ver_path", file("update_" + offered + ".apk"), "ver_force_version", "", "ver_desc", "修复问题"));
    }

    private static String file(String name) {
        return base + "files/" + name;
    }

    private static String token() {
        return Long.toHexString(RANDOM.nextLong() & Long.MAX_VALUE);
    }

    private static long num(String s) {
        try {
            return s == null ? 0 : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Map<String, String> parse(String query) {
        Map<String, String> q = new LinkedHashMap<>();
        if (query == null) return q;
        for (String pair : query.split("&")) {
            int i = pair.indexOf('=');
            if (pair.isEmpty()) continue;
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            // the call's own argument comes first; values appended later under the same name don't replace it
            q.putIfAbsent(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    /** The content of the first part of a multipart body (between its headers and the next boundary). */
    private static byte[] firstPart(byte[] body) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int start = text.indexOf("\r\n\r\n"), end = text.indexOf("\r\n" + text.substring(0, Math.max(0, text.indexOf("\r\n"))), start);
        return start < 0 || end < 0 ? body : Arrays.copyOfRange(body, start + 4, end);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    // ---- game: activation codes --------------------------------------------------------------
    /** The one activation code the stand-in knows, "EP-GIFT-7": each account redeems it once. */
    private static final Set<String> redeemed = ConcurrentHashMap.newKeySet();

    private static Map<String, Object> activationCode(Account a, String code) {
        if (!"EP-GIFT-7".equalsIgnoreCase(code.trim())) return fail(1008, "激活码无效");
        if (!redeemed.add(a.uid)) return fail(1012, "激活码已使用");
        return ok(m("img", "", "title", "兑换成功", "content", "7天体验课"));
    }

    /** What the members screen shares: the page a friend opens (the inviter's uid is added to it). */
    private static final Map<String, Object> INVITATION = m("content", "和我一起学钢琴", "reward_status", "0", "uid", "", "url", "https://web.example/invite.html", "date", "");

    /** The drawer's extra rows: only rows in state "1" are shown. */
    private static final List<Object> MENU = list(m("id", "1", "name", "帮助中心", "url", "https://web.example/help.html", "tips", "", "icon", "", "state", "1"),
            m("id", "2", "name", "旧活动", "url", "https://web.example/old.html", "tips", "", "icon", "", "state", "0"));

    /** The rest of the config the app reads: customer service (an enterprise WeChat chat), the community page, the popups. */
    private static final Map<String, Object> CONTACT = m("appid", "wx-standin", "corpid", "ww-standin", "url", "https://work.weixin.example/kfid/kf-standin");
    private static final Map<String, Object> COMMUNITY = m("title", "学琴社群", "vip_title", "会员社群", "url", "https://web.example/community.html", "vip_url", "https://web.example/community_vip.html");
    private static final Map<String, Object> HOME_POPUP = m("title", "今日练琴", "icon", "", "desc", "每天练琴十分钟");
    private static final Map<String, Object> FREE_COURSE = m("title", "解锁成功", "icon", "", "desc", "课程已免费解锁");

    /** The VIP page the app opens in its web page (an easypiano:// link the launcher routes). */
    private static final String VIP_PAGE = "easypiano://website/open?url=http%3A%2F%2Fweb.example%2Fpublic%2Fweb%2Fwebmobile%2Fvip%2Fsvip%2Feasypiano_vip.html&requireRefresh=1&translucentStatusBar=true&requireResult=1&landscape=1";

    // ---- game: the course path's chapter cards and summaries ------------------------------------
    /** The third chapter of each course is a card with its lessons as a sub list (type 3); in the
     *  advanced course it is locked (state 3: its lessons can be previewed, VIP opens it). */
    private static Map<String, Object> chapterCard(Map<String, Object> course, Map<String, Object> chapter) {
        if (!String.valueOf(chapter.get("id")).endsWith("3")) return chapter;
        return with(chapter, "type", "3", "state", "2".equals(course.get("id")) ? 3 : 1);
    }

    /** A course's summary, shown when its chapters are done. */
    private static Map<String, Object> summary(Map<String, Object> course) {
        return with(course, "summary_list", m("summary", list(m("value", "认识五线谱"), m("value", "弹奏" + course.get("title"))), "left_img", "", "right_img", ""));
    }

    // ---- score files ----------------------------------------------------------------------------
    /** The sheet of lesson<id>.ccmz, opern<id>.ccmz and opern<id>.json (play_json): the laid-out score JSON
     *  the score renderer reads (melnefen.model.MusScoreData), made from the item: its title, a key of
     *  id % 3 - 1 fifths and (2 + id % 3) measures of quarter notes stepping up and down from a note the
     *  id picks; null for a name that is no score or an item the server doesn't have. */
    private static byte[] scoreFile(String name) {
        java.util.regex.Matcher f = java.util.regex.Pattern.compile("(lesson|opern)(\\d+)\\.(ccmz|json)").matcher(name);
        if (!f.matches()) return null;
        Map<String, Object> item = f.group(1).equals("lesson") ? lesson(f.group(2))
                : songs.stream().filter(s -> s.get("opern_id").equals(f.group(2))).findFirst().orElse(null);
        if (item == null) return null;
        int id = Integer.parseInt(f.group(2)), count = 2 + id % 3, fifths = id % 3 - 1;
        List<Object> measures = list(), info = list();
        for (int i = 0; i < count; i++) {
            List<Object> notes = list(), xs = list();
            for (int k = 0; k < 4; k++) {
                int g = i * 4 + k, degree = id % 5 + (g % 8 < 5 ? g % 8 : 8 - g % 8), x = (i == 0 ? 100 : 30) + k * 50;
                notes.add(m("x", x, "tick", k * 480, "type", 4, "ticks", 480, "staff", 1, "elems", list(m("line", degree - 6, "step", degree % 7 + 1, "octave", 4 + degree / 7)),
                        "stem", m("type", degree < 6 ? "up" : "down", "up", degree < 6)));
                xs.add(x);
            }
            Map<String, Object> measure = m("num", String.valueOf(i + 1), "w", i == 0 ? 300 : 240, "staves", 1, "ticks", 1920,
                    "rbar", m("type", i == count - 1 ? "light-heavy" : "regular"), "notes", notes);
            // the first measure opens with the clef, key and time
            measures.add(i > 0 ? measure : with(measure, "time", m("beatu", 4, "beats", 4), "fifths", m("fifths", fifths), "clefs", list(m("staff", 1, "clef", "G", "x", 0))));
            info.add(xs);
        }
        // a charged song's score, as an account without VIP gets it, is a trial part: its first two measures
        Object trial = item.containsKey("is_charge") && "1".equals(item.get("is_charge")) && f.group(3).equals("ccmz") ? 2 : null;
        Object staff = m("parti", 0, "staves", 1, "height", 40, "distances", list(0, 80), "clef", m("1", "G"), "fifths", fifths, "time", m("beatu", 4, "beats", 4));
        return GSON.toJson(m("fifths", fifths, "page", m("x", 0, "y", 0, "w", 120 + count * 240, "h", 850),
                "title", m("title", item.getOrDefault("title", item.get("name"))), "measInfo", info,
                "lines", list(m("x", 0, "y", 0, "w", 120 + count * 240, "h", 40, "m1", 0, "m2", count, "lineStaves", list(staff))),
                "parts", list(m("measures", measures)), "trial_measures", trial)).getBytes(StandardCharsets.UTF_8);
    }
}
