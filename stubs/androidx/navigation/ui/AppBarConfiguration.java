/*
 * Navigation stand-in (AppBarConfiguration): the destinations that show no Up button.
 */
package androidx.navigation.ui;

import java.util.Set;

public class AppBarConfiguration {

    public final Set<Integer> topLevelDestinationIds;

    public AppBarConfiguration(Set<Integer> topLevelDestinationIds) {
        this.topLevelDestinationIds = topLevelDestinationIds;
    }
}
