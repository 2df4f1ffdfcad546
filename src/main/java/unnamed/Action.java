package unnamed;

public interface Action {
    void perform();
}
