// Part of the stand-in for the company's backend (which no package serves): a user's push messages
// (paging, read, delete) and the messages users send (feedback, posts).
package server;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.BackendServer.fail;
import static server.BackendServer.m;
import static server.BackendServer.ok;
import static server.BackendServer.page;

class MessageRoutes {

    static Object route(BackendServer.Req r, State s) {
        switch (r.rel) {
            case "message/detail/list": {
                if (s.user(r.i("userId", -1)) == null) throw fail("用户不存在");
                List<State.Message> mine = new ArrayList<>();
                for (State.Message x : s.messages) if (x.userId == r.i("userId", -1) && !x.deleted) mine.add(x);
                mine.sort((a, b) -> b.createTime.compareTo(a.createTime));
                List<Object> list = new ArrayList<>();
                for (State.Message x : mine)
                    list.add(m("id", x.id, "type", x.type, "title", x.title, "content", x.content, "createTime", x.createTime, "view", x.view));
                return page(list, r);
            }
            case "message/detail/view/":
                message(r, s).view = 1;
                return ok("已标记为已读");
            case "message/push/delete/":
                message(r, s).deleted = true;
                return ok("删除成功");
            case "message/detail/save": {
                if (r.p("content").isEmpty()) throw fail("内容不能为空");
                if (r.p("title").isEmpty()) throw fail("标题不能为空");
                if (s.user(r.i("createUser", -1)) == null) throw fail("用户不存在");
                Map<String, String> f = new LinkedHashMap<>(r.params);
                f.put("id", String.valueOf(s.nextId()));
                f.put("createTime", BackendServer.TIME.format(LocalDateTime.now()));
                s.feedback.add(f);
                return ok("提交成功");
            }
            default:
                return null;
        }
    }

    /** The user's message named by messageId. */
    private static State.Message message(BackendServer.Req r, State s) {
        for (State.Message x : s.messages)
            if (String.valueOf(x.id).equals(r.p("messageId")) && x.userId == r.i("userId", -1) && !x.deleted) return x;
        throw fail("消息不存在");
    }
}
