// Stand-in for the Tencent IM SDK (imsdk needs native code and Tencent's server, so it cannot run here):
// the logged-in user's C2C conversations, with unread counts and custom data.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * In this stub, conversations are built from the messages held in the process-wide V2TIMStore each
 * time they are listed, so they exist only for users of this process. The SDK keeps them on its
 * server.
 */
public class V2TIMConversationManager {
    static final V2TIMConversationManager INSTANCE = new V2TIMConversationManager();
    private static final String C2C_PREFIX = "c2c_";

    private final V2TIMStore store = V2TIMStore.get();

    private V2TIMConversationManager() {
    }

    static String c2cConversationID(String userID) {
        return C2C_PREFIX + userID;
    }

    public void addConversationListener(V2TIMConversationListener listener) {
        if (listener != null && !store.conversationListeners.contains(listener)) store.conversationListeners.add(listener);
    }

    public void removeConversationListener(V2TIMConversationListener listener) {
        store.conversationListeners.remove(listener);
    }

    /**
     * The conversations holding at least one message, latest message first, from position
     * [nextSeq] on, at most [count] of them. Only C2C conversations exist here, so a group filter
     * gives an empty list.
     */
    public void getConversationListByFilter(V2TIMConversationListFilter filter, long nextSeq, int count,
                                            V2TIMValueCallback<V2TIMConversationResult> callback) {
        String self = store.requireLogin(callback, null);
        if (self == null) return;
        V2TIMConversationResult result = new V2TIMConversationResult();
        result.conversationList = new ArrayList<>();
        synchronized (store) {
            List<V2TIMConversation> all = new ArrayList<>();
            int type = filter == null ? 0 : filter.getConversationType();
            Map<String, List<V2TIMMessage>> byPeer = store.messages.get(self);
            if (byPeer != null && (type == 0 || type == V2TIMConversation.V2TIM_C2C)) {
                for (String peer : byPeer.keySet()) {
                    if (!byPeer.get(peer).isEmpty()) all.add(store.conversationInfo(self, peer));
                }
            }
            all.sort((a, b) -> Long.compare(b.lastMessage.timestamp, a.lastMessage.timestamp));
            // In this stub, nextSeq is a plain index into the list as sorted on this call. A
            // conversation that gets a new message between two page requests can therefore shift,
            // so it may be skipped or appear twice.
            int from = (int) Math.min(Math.max(nextSeq, 0), all.size());
            int to = (int) Math.min((long) from + Math.max(count, 0), all.size());
            result.conversationList.addAll(all.subList(from, to));
            result.nextSeq = to;
            result.finished = to >= all.size();
        }
        store.deliver(callback, result);
    }

    /** Stores [customData] on each of the logged-in user's conversations ("c2c_" + user id). */
    public void setConversationCustomData(List<String> conversationIDList, String customData,
                                          V2TIMValueCallback<List<V2TIMConversationOperationResult>> callback) {
        String self = store.requireLogin(callback, null);
        if (self == null) return;
        List<V2TIMConversationOperationResult> result = new ArrayList<>();
        List<String> peers = new ArrayList<>();
        synchronized (store) {
            Map<String, String> mine = store.customData.computeIfAbsent(self, k -> new HashMap<>());
            for (String conversationID : conversationIDList) {
                V2TIMConversationOperationResult item = new V2TIMConversationOperationResult();
                item.conversationID = conversationID;
                // Only ids with the c2c_ prefix are accepted in this stub. A group conversation
                // id, which the SDK takes, gets an invalid-parameters result here.
                if (conversationID != null && conversationID.startsWith(C2C_PREFIX)) {
                    mine.put(conversationID, customData);
                    peers.add(conversationID.substring(C2C_PREFIX.length()));
                    item.resultInfo = "OK";
                } else {
                    item.resultCode = V2TIMStore.ERR_INVALID_PARAMETERS;
                    item.resultInfo = "only c2c conversations exist";
                }
                result.add(item);
            }
        }
        store.deliver(callback, result);
        for (String peer : peers) store.notifyConversationChanged(self, peer, false);
    }
}
