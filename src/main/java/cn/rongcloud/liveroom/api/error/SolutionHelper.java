package cn.rongcloud.liveroom.api.error;

/**
 * What to check for an error, by the code's group (801xx room, 802xx stream, 803xx room info and KV, 804xx
 * link mic, 805xx seat, 806xx mix type, 807xx PK, 81xxx message, 82xxx permission and parameters).
 */
public class SolutionHelper {

    public static String getSolution(int code) {
        switch (code / 100) {
            case 801:
                return "Check that IM is connected, the room id is right and the room was begun by its host";
            case 802:
                return "Check that prepare succeeded and the room has a publishing host";
            case 803:
                return "Check that the room is joined and its entries exist";
            case 804:
                return "Check the link mic state and the pending requests (10 at most)";
            case 805:
                return "Check the seat index against the layout's seats and the seat's state";
            case 806:
                return "Only the room owner sets the layout; set a custom layout before a custom type";
            case 807:
                return "Check that both hosts are live and the PK state fits the call";
            case 810:
                return "Check that IM is connected and the room is joined";
            case 820:
            case 821:
                return "Check the caller's role and the parameters";
            default:
                return "Retry, and check the log for the native error";
        }
    }
}
