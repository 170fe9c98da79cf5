// Stand-in for the game client (see README): how the task loop runs a task.
package gg.normetro.client.plugins.fw;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TaskDesc
{
	String name();

	/** Higher runs first. */
	int priority() default 0;

	/** When it ran, the tasks below it wait for the next tick. */
	boolean blocking() default false;

	/** Put on the EventBus, to take events. */
	boolean register() default false;
}
