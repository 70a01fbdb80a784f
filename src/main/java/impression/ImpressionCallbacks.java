package impression;

/**
 * Reports what the user did with a shown ad: a click, and a verified (rewarded) view.
 */
public interface ImpressionCallbacks {
    void s();

    void v();
}
