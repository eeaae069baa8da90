/*
 * Sorts many unrelated kinds of objects with one Comparator class. The type code given to the
 * constructor picks the branch that compare uses. Each branch casts both arguments to the kind of
 * object that branch expects, so a list holding other objects fails at the cast. Most branches
 * delegate to ViewUtils2.compareValues on a single key.
 */
package app.tasks;

import app.events2.ViewUtils2;

import android.util.Pair;

import com.ixvelia.welmevel.home.entity.ModuleListEntity;
import com.ixvelia.welmevel.initialize.entity.LoginListEntity;
import com.ixvelia.welmevel.vallanor.entity.SpeedResultEntity;
import com.ixvelia.regionpicker.entity.RegionEntity;

import java.lang.reflect.Method;
import java.util.Comparator;

import kotlin.reflect.jvm.internal.F_2;

import okio.internal.f;

import org.jdom2.Attribute;

public final class KeyedComparator implements Comparator {
    /**
     * Chosen once per instance and never changed; it must match the element kind of the collection
     * being sorted.
     */
    public final int type;

    public KeyedComparator(int type) {
        this.type = type;
    }

    @Override
    public final int compare(Object obje1, Object obje2) {
        // Codes 0 to 12 have branches; any other code falls to the default branch.
        switch (this.type) {
            case 0:
                // Ascending by the Integer held in each Pair's second slot.
                return ((Integer) ((Pair) obje1).second).intValue() - ((Integer) ((Pair) obje2).second).intValue();
            case 1:
                // The arguments are swapped here, so higher priority sorts first (descending).
                return ViewUtils2.compareValues(((coil3.util.c_2) obje2).priority(), ((coil3.util.c_2) obje1).priority());
            case 2:
                // Both sides have the same fixed priority of 0
                return ViewUtils2.compareValues(0, 0);
            case 3:
                // Natural order of the elements themselves.
                return ((Comparable) obje1).compareTo((Comparable) obje2);
            case 4: {
                // A missing sort value counts as the lowest one
                Integer sort = ((ModuleListEntity) obje1).getSort();
                Integer firstSort = sort != null ? sort.intValue() : Integer.MIN_VALUE;
                Integer otherSort = ((ModuleListEntity) obje2).getSort();
                return ViewUtils2.compareValues(firstSort, otherSort != null ? otherSort.intValue() : Integer.MIN_VALUE);
            }
            case 5: {
                // A missing sort value counts as the highest one
                Integer sort = ((LoginListEntity.LoginWay) obje1).getSort();
                Integer firstSort = sort != null ? sort.intValue() : Integer.MAX_VALUE;
                Integer otherSort = ((LoginListEntity.LoginWay) obje2).getSort();
                return ViewUtils2.compareValues(firstSort, otherSort != null ? otherSort.intValue() : Integer.MAX_VALUE);
            }
            case 6:
                return ViewUtils2.compareValues(((SpeedResultEntity) obje1).getRepTime(), ((SpeedResultEntity) obje2).getRepTime());
            case 7:
                // Codes 7 and 8 order regions the same way, ascending by prefix.
                return ViewUtils2.compareValues(((RegionEntity) obje1).getPrefix(), ((RegionEntity) obje2).getPrefix());
            case 8:
                return ViewUtils2.compareValues(((RegionEntity) obje1).getPrefix(), ((RegionEntity) obje2).getPrefix());
            case 9:
                // Reflected methods are ordered by name only.
                return ViewUtils2.compareValues(((Method) obje1).getName(), ((Method) obje2).getName());
            case 10:
                return ViewUtils2.compareValues(((F_2) obje1).getName(), ((F_2) obje2).getName());
            case 11:
                return ViewUtils2.compareValues(((f) obje1).a, ((f) obje2).a);
            case 12:
                // Attributes are ordered by namespace prefix first, then by local name when the
                // prefixes are equal.
                int comparePrefix = ((Attribute) obje1).getNamespacePrefix().compareTo(((Attribute) obje2).getNamespacePrefix());
                if (comparePrefix == 0) {
                    return ((Attribute) obje1).getName().compareTo(((Attribute) obje2).getName());
                }
                return comparePrefix;
            // Unknown codes sort like code 6, by repTime ascending.
            default:
                return ViewUtils2.compareValues(((SpeedResultEntity) obje1).getRepTime(), ((SpeedResultEntity) obje2).getRepTime());
        }
    }
}
