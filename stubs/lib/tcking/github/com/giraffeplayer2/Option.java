// Stands in for GiraffePlayer2's Option: one player option (category, name, value), not kept, as the stand-in plays nothing.
package tcking.github.com.giraffeplayer2;

public class Option {

    public static Option create(int category, String name, Object value) {
        return new Option();
    }
}
