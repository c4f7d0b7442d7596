/*
 * Base for touch decorators, holding the layout's CoContext and another IDecorator, both passed in
 * for subclasses.
 */
package com.lorbedex.ddb.refresh;

public abstract class Decorator implements IDecorator {
    protected MyRefreshLayout.CoContext cp;
    protected IDecorator decorator;

    public Decorator(MyRefreshLayout.CoContext cp, IDecorator decorator) {
        this.cp = cp;
        this.decorator = decorator;
    }
}
