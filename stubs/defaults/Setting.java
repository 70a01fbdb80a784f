// Stand-in for the merged library's setting object (ServiceProvider kind 5, created by nothing,
// builds Setting(22) once its parts are checked): it holds its value.
package defaults;

public final class Setting {
    public final int value;

    public Setting(int value) {
        this.value = value;
    }
}
