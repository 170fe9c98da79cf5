package zulrah.tasks;

import java.util.ArrayList;
import java.util.List;

public class RouteNode
{
    private final RouteNode parent;
    private final List<RouteNode> children;
    private final ZulrahPhase step;

    public RouteNode(ZulrahPhase step, RouteNode parent)
    {
        this.children = new ArrayList<>();
        this.step = step;
        this.parent = parent;
    }

    public RouteNode addChild(ZulrahPhase child)
    {
        RouteNode c = new RouteNode(child, this);
        children.add(c);
        return c;
    }

    public ZulrahPhase getStep()
    {
        return step;
    }

    public RouteNode getParent()
    {
        return parent;
    }

    public List<RouteNode> getChildren()
    {
        return children;
    }
}
