/*
 * Provides two shared instances of a class that serves two interfaces. b asks the container's f
 * for the set keyed by a nested class and wraps that set in a new object of its outer class. E
 * returns an int read through a static chain.
 */
package app.imageutils;

import com.google.android.gms.internal.measurement.ka_2;
import com.google.android.gms.internal.measurement.la_2;

import java.util.List;
import java.util.Set;

import t8.j2_2;
import t8.l2_2;

import wa.e_2;
import wa.w_2;

public final class MlKitComponentRegistrar implements e_2,  j2_2 {
  public static final MlKitComponentRegistrar PRIMARY = new MlKitComponentRegistrar();
  public static final MlKitComponentRegistrar SECONDARY = new MlKitComponentRegistrar();

  @Override
  public Object b(w_2 container) {
    Set set = container.f(com.google.mlkit.vision.common.internal.a_2.a_3.class);

    return new com.google.mlkit.vision.common.internal.a_2(set);
  }


  @Override
  public final Object E() {
    List list = l2_2.a;
    return (int) ((la_2) ka_2.d.c.E()).E();
  }


}
