/*
 * Integer ids for bindable property names, numbered 0 to 8; InnerBrLookup in DataBinderMapperImpl
 * maps the same numbers back to these names.
 */
package talvavo.ixvirel.de.ixvirel_talvavo_android;

public class BR {
  public static final int _all = 0;

  public static final int active = 1;

  public static final int alwaysVisible = 2;

  public static final int eventHandler = 3;

  public static final int hint = 4;

  public static final int missingDependencyViewModel = 5;

  public static final int model = 6;

  public static final int state = 7;

  public static final int value = 8;
}
