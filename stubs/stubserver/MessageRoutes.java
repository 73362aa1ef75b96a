// Stand-in for the app's own server (not the real server): the account's messages and their
// read flags.
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** api/message/*: sendType 1 system, 2 private, 3 recommended; sendRead 1 unread, 0 read. */
public class MessageRoutes {

    public static void register(StubServer s) {
        Store st = s.store();

        // UnReadMessage: unread counts per kind, computed from the stored messages
        s.route("api/message/queryUnReadMessage", r -> {
            int sys = 0;
            int client = 0;
            int other = 0;
            int warn = 0;
            for (Store.Message m : st.messages) {
                if (m.sendReceiveId != r.account.id || m.sendRead != 1) {
                    continue;
                }
                if (m.sendType == 1) {
                    sys++;
                } else if (m.sendType == 2) {
                    client++;
                } else if (m.sendType == 3) {
                    other++;
                } else {
                    warn++;
                }
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("msgUnReadSize", sys + client + other + warn);
            d.put("sysMsgUnReadSize", sys);
            d.put("clientMsgUnReadSize", client);
            d.put("otherMsgUnReadSize", other);
            d.put("warnMsgUnReadSize", warn);
            return d;
        });

        // List<UserMessage> of one kind (type 0: all), newest first
        s.route("api/message/queryUserMessage", r -> {
            int type = r.num("type", 0);
            List<Store.Message> mine = new ArrayList<>();
            for (Store.Message m : st.messages) {
                if (m.sendReceiveId == r.account.id && (type == 0 || m.sendType == type)) {
                    mine.add(m);
                }
            }
            mine.sort((a, b) -> Long.compare(b.sendTime, a.sendTime));
            List<JsonObject> list = new ArrayList<>();
            for (Store.Message m : mine) {
                list.add(st.view(m));
            }
            return list;
        });

        s.route("api/message/readMessage", r -> {
            int id = r.num("msgId", -1);
            for (Store.Message m : st.messages) {
                if (m.mId == id && m.sendReceiveId == r.account.id) {
                    if (m.sendRead == 1) {
                        m.sendRead = 0;
                        m.readTime = System.currentTimeMillis();
                    }
                    return "已读";
                }
            }
            throw new StubServer.Fail("消息不存在");
        });
    }
}
