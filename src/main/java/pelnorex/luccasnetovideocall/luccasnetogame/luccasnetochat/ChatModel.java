package pelnorex.luccasnetovideocall.luccasnetogame.luccasnetochat;

/**
 * One chat message, built by FakeChat and shown by ChatAdapter.
 */
public class ChatModel {
    private int id;
    private boolean me;
    private String message;

    public void setId(int id) {
        this.id = id;
    }

    public void setMe(boolean me) {
        this.me = me;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
