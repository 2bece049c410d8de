package unnamed;

import com.google.android.exoplayer2.util.Assertions;

/**
 * A sphere mesh built from triangle strips, with texture coordinates suited to an equirectangular
 * projection of the sphere.
 */
public final class SphereMesh {

  /**
   * mainParts and altParts may be the same object; sharedParts records whether they are.
   */
  public final MeshGroup mainParts;
  public final MeshGroup altParts;
  public final int flags;
  public final boolean sharedParts;

  /**
   * Uses one group for both parts, so sharedParts is true.
   */
  public SphereMesh(MeshGroup mainParts, int flags) {
    this(mainParts, mainParts, flags);
  }

  public SphereMesh(MeshGroup mainParts, MeshGroup altParts, int flags) {
    this.mainParts = mainParts;
    this.altParts = altParts;
    this.flags = flags;
    // An identity check, not equals(): two distinct groups with equal contents count as not
    // shared.
    sharedParts = mainParts == altParts;
  }

  /**
   * Creates a sphere mesh.
   *
   * @param radius the radius of the sphere
   * @param latitudes the number of latitude bands
   * @param longitudes the number of longitude steps
   * @param verticalFovDegrees the vertical field of view to cover, in degrees
   * @param horizontalFovDegrees the horizontal field of view to cover, in degrees
   * @param flags the flags for the created mesh
   */
  public static SphereMesh createSphere(
      float radius,
      int latitudes,
      int longitudes,
      float verticalFovDegrees,
      float horizontalFovDegrees,
      int flags) {

    // Check input values.
    Assertions.checkArgument(radius > 0.0f);
    Assertions.checkArgument(latitudes >= 1);
    Assertions.checkArgument(longitudes >= 1);
    // Capping the vertical span at 180 degrees keeps every latitude within -90 to +90 degrees.
    Assertions.checkArgument(verticalFovDegrees > 0.0f && verticalFovDegrees <= 180.0f);
    Assertions.checkArgument(horizontalFovDegrees > 0.0f && horizontalFovDegrees <= 360.0f);

    // Generated data in the order required.
    float verticalFovRads = (float) Math.toRadians(verticalFovDegrees);
    float horizontalFovRads = (float) Math.toRadians(horizontalFovDegrees);
    float latitudeStepRads = verticalFovRads / latitudes;
    float longitudeStepRads = horizontalFovRads / longitudes;
    int vertexIndicesPerStep = 2;
    int extraPaddingVerticesPerTriangleStrip = 2;
    // Each band has two vertices per longitude edge plus two repeated ones. For the default 36 x
    // 72 sphere this is 36 * (2 * 73 + 2) = 5328 vertices, so 15984 position floats and 10656
    // texture floats.
    int totalVertices =
        latitudes
            * (vertexIndicesPerStep * (longitudes + 1) + extraPaddingVerticesPerTriangleStrip);
    float[] v = new float[3 * totalVertices];
    float[] t = new float[2 * totalVertices];

    // Generate the data for the sphere which is a set of triangle strips representing each
    // latitude band.
    int i = 0;
    int k = 0;
    for (int lat = 0; lat < latitudes; ++lat) {
      // Latitudes run from -verticalFov/2 to +verticalFov/2, so the covered span is centred on the
      // equator.
      float lat0 = (lat * latitudeStepRads) - verticalFovRads / 2.0f;
      float lat1 = ((lat + 1) * latitudeStepRads) - verticalFovRads / 2.0f;

      // Each latitude band is a triangle strip with two vertices per longitude step; the first
      // and last vertex of the band are repeated to join the bands with degenerate triangles.
      for (int lon = 0; lon < longitudes + 1; ++lon) {
        for (int side = 0; side < 2; ++side) {
          float latitude = side == 0 ? lat0 : lat1;
          float longitude = lon * longitudeStepRads;
          float h = radius;
          // The midpoint longitude (horizontalFov / 2) maps to angle pi, where x is 0 and z is
          // negative. The covered span is therefore centred on the -Z axis. With 360 degrees the
          // angle runs from 0 to 2 pi.
          double angle = longitude + 3.1415927f - horizontalFovRads / 2.0f;

          // X.
          v[i++] = -(float) ((h * Math.sin(angle)) * (Math.cos(latitude)));
          // Y.
          v[i++] = (float) (h * Math.sin(latitude));
          // Z.
          v[i++] = (float) ((h * Math.cos(angle)) * (Math.cos(latitude)));

          // U.
          t[k++] = longitude / horizontalFovRads;
          // V.
          t[k++] = ((lat + side) * latitudeStepRads) / verticalFovRads;

          // Repeat the first and the last vertex of the band to create the degenerate triangles
          // that join the latitude bands together.
          if ((lon == 0 && side == 0) || (lon == longitudes && side == 1)) {
            System.arraycopy(v, i - 3, v, i, 3);
            i += 3;
            System.arraycopy(t, k - 2, t, k, 2);
            k += 2;
          }
        }
      }
    }

    MeshBuffer meshBuffer = new MeshBuffer(0, v, t, 1);
    return new SphereMesh(new MeshGroup(meshBuffer), flags);
  }

  public static SphereMesh createDefaultSphere(int flags) {
    // The default is a full sphere of radius 50 with 5-degree bands and steps.
    return createSphere(50.0f, 36, 72, 180.0f, 360.0f, flags);
  }

  /** A mesh group holding the parts of a mesh. */
  public static final class MeshGroup {

    public final MeshBuffer[] parts;

    /**
     * Creates a mesh group holding the specified mesh parts.
     *
     * @param parts the parts that compose this mesh
     * @see #getPart(int)
     */
    public MeshGroup(MeshBuffer... parts) {
      // The array is stored as passed, so later changes to it show through getPart.
      this.parts = parts;
    }

    /**
     * Gets the part at a specified index.
     *
     * @param index the index at which to get the mesh
     * @return the mesh part
     * @throws ArrayIndexOutOfBoundsException if the index is out of bounds
     * @see #getPartCount()
     */
    public MeshBuffer getPart(int index) {
      return parts[index];
    }

    /** Returns the number of parts in this mesh group. */
    public int getPartCount() {
      return parts.length;
    }
  }

  /** A part of a mesh: vertex positions and their texture coordinates. */
  public static final class MeshBuffer {

    public final int type;
    public final float[] vertices;
    public final float[] texCoords;
    public final int mode;

    public MeshBuffer(int type, float[] vertices, float[] texCoords, int mode) {
      this.type = type;
      // This requires 3 position floats for every 2 texture floats, i.e. one UV pair per vertex.
      // The check uses long products so large arrays cannot overflow int.
      Assertions.checkArgument(vertices.length * 2L == texCoords.length * 3L);
      this.vertices = vertices;
      this.texCoords = texCoords;
      this.mode = mode;
    }

    /** Returns the number of vertices. */
    public int getVertexCount() {
      return vertices.length / 3;
    }
  }
}
