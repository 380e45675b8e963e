/*
 * Navigation stand-in (AppBarConfiguration): the destinations that show no Up button.
 */
package navui;

import java.util.Set;

public class AppBarSettings {

    public final Set<Integer> topLevelDestinationIds;

    public AppBarSettings(Set<Integer> topLevelDestinationIds) {
        this.topLevelDestinationIds = topLevelDestinationIds;
    }
}
