import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/** Prints "type name id" for every public int constant of android.R's inner classes (the class path holds android-all). */
public class DumpR {
  public static void main(String[] args) throws Exception {
    for (Class<?> c : Class.forName("android.R").getClasses()) {
      String type = c.getSimpleName();
      if (type.equals("styleable")) continue;
      for (Field f : c.getFields()) {
        int m = f.getModifiers();
        if (f.getType() == int.class && Modifier.isStatic(m) && Modifier.isFinal(m)) {
          System.out.println(type + " " + f.getName() + " " + f.getInt(null));
        }
      }
    }
  }
}
