package app.ui;

public class PendingPurchase {
    public String first;
    public String second;
    public String third;
    public String fourth;
    public String fifth;

    public PendingPurchase(String first, String second, String third, String fourth, String fifth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }
}
