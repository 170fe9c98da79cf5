package zulrah.tasks;

public class RouteHolder {
    private RouteNode root;

    public RouteHolder(RouteNode root) {
        this.root = root;
    }

    public RouteNode getRoot() {
        return root;
    }
}
