package com.prinovan.world;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * RobolectricTestRunner that leaves libGDX (com.badlogic.*) to the normal class loader, so the Box2D
 * JNI library is loaded once per JVM instead of once per Robolectric sandbox.
 */
public class GdxRobolectricTestRunner extends RobolectricTestRunner {
	public GdxRobolectricTestRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
				.doNotAcquirePackage("com.badlogic.")
				// equals() ignores packagesToNotAcquire but compares classesToNotAcquire: naming one
				// class keeps Robolectric from reusing a sandbox built by the plain runner.
				.doNotAcquireClass("com.badlogic.gdx.utils.SharedLibraryLoader")
				.build();
	}
}
