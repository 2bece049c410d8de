package org.lorbelix;

import androidx.core.content.FileProvider;

/**
 * Inherits all FileProvider behaviour unchanged under its own class name.
 */
public class GFileProvider extends FileProvider {}
