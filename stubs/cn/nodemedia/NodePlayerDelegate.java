package cn.nodemedia;

/** Stand-in for NodeMediaClient: receives the events of a NodePlayer (1000 connecting, 1001 playing, 1004 stopped). */
public interface NodePlayerDelegate {
    void onEventCallback(NodePlayer player, int event, String msg);
}
