/*
 * Base for use cases with one operation, which takes a P parameter and returns an R.
 */
package com.quadaza.welltrax.schedule.interactors;

public abstract class UseCase<R, P> {

    public abstract R execute(P param);

}
